/*
 * Holds PvrViewModel's fully qualified name, which serves as the string form of the BindsModule
 * lazy class key.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation;

public final class PvrViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel";

  static PvrViewModel keepFieldType;
}
