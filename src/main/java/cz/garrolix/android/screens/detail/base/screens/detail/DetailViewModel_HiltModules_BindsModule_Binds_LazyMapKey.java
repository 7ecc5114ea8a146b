/*
 * Supplies BindsModule's lazy map key as the DetailViewModel class name, with a static field that
 * keeps that type referenced.
 */
package cz.garrolix.android.screens.detail.base.screens.detail;

public final class DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DetailViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel";
}
