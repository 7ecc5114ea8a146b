/*
 * Records CategoryViewModel's fully qualified class name as the string key for KeyModule's lazily
 * keyed map entry.
 */
package cz.garrolix.android.screens.category.grid;

public final class CategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CategoryViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.category.grid.CategoryViewModel";
}
