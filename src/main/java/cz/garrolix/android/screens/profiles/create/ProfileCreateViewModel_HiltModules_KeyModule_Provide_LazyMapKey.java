/*
 * Carries the same class-name string as the binds key, so both ProfileCreateViewModel map entries
 * share one key.
 */
package cz.garrolix.android.screens.profiles.create;

public final class ProfileCreateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileCreateViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.create.ProfileCreateViewModel";
}
