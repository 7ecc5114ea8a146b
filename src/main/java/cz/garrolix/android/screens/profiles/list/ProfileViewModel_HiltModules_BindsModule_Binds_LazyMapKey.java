/*
 * Holds ProfileViewModel's fully qualified name as the string form of the BindsModule map key.
 */
package cz.garrolix.android.screens.profiles.list;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.list.ProfileViewModel";
}
