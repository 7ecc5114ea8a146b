/*
 * Holds the class-name string for BindsModule's lazy map key, plus a field typed as LoginViewModel
 * that ties the key to that class.
 */
package cz.garrolix.android.screens.login.screens;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  /**
   * A fully-qualified class name key.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.login.screens.LoginViewModel";
}
