package cz.garrolix.android.screens.login.screens.sms;

/**
 * Stores lazy ClassKey for @Binds and @Provides.
 */
public final class SmsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SmsViewModel keepFieldType;

  /**
   * Must equal SmsViewModel's fully qualified name, since the map is keyed by this string.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.login.screens.sms.SmsViewModel";
}
