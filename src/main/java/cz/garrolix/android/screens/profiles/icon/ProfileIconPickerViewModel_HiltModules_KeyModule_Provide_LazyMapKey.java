/*
 * Holds ProfileIconPickerViewModel's fully qualified name as the string form of the KeyModule map
 * key.
 */
package cz.garrolix.android.screens.profiles.icon;

public final class ProfileIconPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileIconPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.icon.ProfileIconPickerViewModel";
}
