/*
 * Declares the single method through which a SettingsFragment receives its injected dependencies.
 */
package cz.garrolix.android.screens.settings.drawer;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
