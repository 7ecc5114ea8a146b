/*
 * Holds, as a string, the fully qualified class name behind KeyModule's lazy class key. The unused
 * static field keeps the view model type referenced.
 */
package cz.garrolix.android.screens.vod.categories;

public final class VodCategoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static VodCategoriesViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.vod.categories.VodCategoriesViewModel";
}
