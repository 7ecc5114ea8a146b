/*
 * Ties EntryViewModel's class-name string key to a field of that type.
 */
package cz.garrolix.android.activity;

public final class EntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EntryViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.activity.EntryViewModel";
}
