/*
 * Holds PvrViewModel's fully qualified name as the string key for KeyModule's map entry; it must
 * match the class exactly.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation;

public final class PvrViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel";

  static PvrViewModel keepFieldType;
}
