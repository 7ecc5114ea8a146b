/*
 * Holds the class-name string used as the lazy map key for the KeyModule binding.
 */
package cz.garrolix.android.screens.search.bottom_navigation;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same name as the BindsModule key, so both map entries refer to one class.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.search.bottom_navigation.SearchViewModel";

  static SearchViewModel keepFieldType;
}
