/*
 * Holds the view model's full class name as the string key for its lazy map binding.
 */
package cz.garrolix.android.screens.pvr.drawer.series;

public final class PvrSeriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pvr.drawer.series.PvrSeriesViewModel";

  static PvrSeriesViewModel keepFieldType;

}
