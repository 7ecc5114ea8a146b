/*
 * Declares the hook a Dagger component implements to inject a ProfileIconPickerFragment.
 */
package cz.garrolix.android.screens.profiles.icon;

public interface ProfileIconPickerFragment_GeneratedInjector {
  void injectProfileIconPickerFragment(ProfileIconPickerFragment unused);
}
