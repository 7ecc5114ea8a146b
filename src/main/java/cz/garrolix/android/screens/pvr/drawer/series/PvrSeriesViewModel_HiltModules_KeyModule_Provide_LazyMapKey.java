/*
 * Gives the same class-name string key for KeyModule's map entry, matching the BindsModule key.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

public final class PvrSeriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.drawer.series.PvrSeriesViewModel";

  static PvrSeriesViewModel keepFieldType;

}
