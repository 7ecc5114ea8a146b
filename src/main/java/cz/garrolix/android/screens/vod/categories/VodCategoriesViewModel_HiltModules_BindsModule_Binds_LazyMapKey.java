/*
 * Holds, as a plain string, the fully qualified class name behind BindsModule's lazy class key.
 * The unused static field keeps the VodCategoriesViewModel type referenced.
 */
package cz.garrolix.android.screens.vod.categories;

public final class VodCategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static VodCategoriesViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.vod.categories.VodCategoriesViewModel";
}
