package cz.garrolix.android.screens.login.screens.oauth;

/**
 * Stores lazy ClassKey for @Binds and @Provides.
 */
public final class OAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OAuthViewModel keepFieldType;

  /**
   * Must equal OAuthViewModel's fully qualified name, since the map is keyed by this string.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.login.screens.oauth.OAuthViewModel";
}
