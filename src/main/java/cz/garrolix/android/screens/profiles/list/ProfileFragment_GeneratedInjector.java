/*
 * Declares the hook a Dagger component implements to inject a ProfileFragment.
 */
package cz.garrolix.android.screens.profiles.list;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment unused);
}
