/*
 * Holds the lazy map key name for the KeyModule SettingsViewModel entry.
 */
package cz.garrolix.android.screens.settings.base;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Identical to the BindsModule key, so both map entries name the same class.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.settings.base.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
