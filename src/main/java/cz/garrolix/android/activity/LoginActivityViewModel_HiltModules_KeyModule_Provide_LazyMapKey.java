/*
 * Links LoginActivityViewModel to the class-name string keying its KeyModule map entry.
 */
package cz.garrolix.android.activity;

public final class LoginActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "cz.garrolix.android.activity.LoginActivityViewModel";
}
