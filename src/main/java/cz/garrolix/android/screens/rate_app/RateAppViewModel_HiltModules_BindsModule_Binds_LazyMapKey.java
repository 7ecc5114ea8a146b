package cz.garrolix.android.screens.rate_app;

/**
 * Holds the lazy map key for {@link RateAppViewModel} in the binds module.
 */
@SuppressWarnings("ClassNamedLikeTypeParameter")
public final class RateAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the key type so that it is retained.
   */
  @SuppressWarnings("UnusedVariable")
  static RateAppViewModel keepFieldType;

  /**
   * The class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.rate_app.RateAppViewModel";
}
