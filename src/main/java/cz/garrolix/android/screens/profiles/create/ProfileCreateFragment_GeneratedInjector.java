/*
 * Declares the one method through which a ProfileCreateFragment gets its fields injected.
 */
package cz.garrolix.android.screens.profiles.create;

public interface ProfileCreateFragment_GeneratedInjector {
  void injectProfileCreateFragment(ProfileCreateFragment profileCreateFragment);
}
