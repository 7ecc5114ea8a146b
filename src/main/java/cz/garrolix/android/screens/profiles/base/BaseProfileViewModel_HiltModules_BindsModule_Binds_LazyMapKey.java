/*
 * Holds the fully qualified class name that serves as the lazy map key for the
 * BaseProfileViewModel binding.
 */
package cz.garrolix.android.screens.profiles.base;

public final class BaseProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BaseProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.profiles.base.BaseProfileViewModel";
}
