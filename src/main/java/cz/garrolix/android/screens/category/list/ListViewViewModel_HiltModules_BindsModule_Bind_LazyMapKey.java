/*
 * Records ListViewViewModel's fully qualified class name as the string key for BindsModule's
 * lazily keyed map entry.
 */
package cz.garrolix.android.screens.category.list;

public final class ListViewViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static ListViewViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.screens.category.list.ListViewViewModel";
}
