/*
 * Holds the lazy map key name for the drawer view model's KeyModule entry.
 */
package cz.garrolix.android.screens.search.drawer;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Identical to the BindsModule key, so both entries name one class.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.search.drawer.SearchViewModel";

  static SearchViewModel keepFieldType;
}
