/*
 * Holds SeasonDetailViewModel's fully qualified name as the string form of the BindsModule lazy
 * class key; it must match the class exactly.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail;

public final class SeasonDetailViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.bottom_navigation.season_detail.SeasonDetailViewModel";

  static SeasonDetailViewModel keepFieldType;
}
