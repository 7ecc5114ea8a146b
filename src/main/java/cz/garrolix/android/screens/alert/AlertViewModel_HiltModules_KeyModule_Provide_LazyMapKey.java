package cz.garrolix.android.screens.alert;

/**
 * A class to expose compile-time types for the lazy map key.
 */
public final class AlertViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the BindsModule key string, or the two map entries will no longer pair up.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.alert.AlertViewModel";

  static AlertViewModel keepFieldType;
}
