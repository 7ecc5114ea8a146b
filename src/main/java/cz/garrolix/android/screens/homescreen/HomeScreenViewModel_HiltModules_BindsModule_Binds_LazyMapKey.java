/*
 * Holds the fully qualified HomeScreenViewModel class name, which serves as the BindsModule lazy
 * map key.
 */
package cz.garrolix.android.screens.homescreen;

public final class HomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.homescreen.HomeScreenViewModel";

  static HomeScreenViewModel keepFieldType;
}
