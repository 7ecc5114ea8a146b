/*
 * Holds the class-name string for BindsModule's lazy map key, plus a field typed as
 * BaseLoginViewModel that ties the key to that class.
 */
package cz.garrolix.android.screens.login;

public final class BaseLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BaseLoginViewModel keepFieldType;

  /**
   * A fully-qualified class name key.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.login.BaseLoginViewModel";
}
