/*
 * Ties ApiUrlViewModel's class-name string key to a field of that type.
 */
package cz.garrolix.android.activity;

public final class ApiUrlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ApiUrlViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.activity.ApiUrlViewModel";
}
