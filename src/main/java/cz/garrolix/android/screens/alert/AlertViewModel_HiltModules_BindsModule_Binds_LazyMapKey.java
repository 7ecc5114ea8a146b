package cz.garrolix.android.screens.alert;

/**
 * A class to expose compile-time types for the lazy map key.
 */
public final class AlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This is a literal, so it must be edited by hand if the view model is moved or renamed.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.alert.AlertViewModel";

  static AlertViewModel keepFieldType;
}
