/*
 * Links MainActivityViewModel to the class-name string keying its BindsModule map entry.
 */
package cz.garrolix.android.activity;

public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.activity.MainActivityViewModel";
}
