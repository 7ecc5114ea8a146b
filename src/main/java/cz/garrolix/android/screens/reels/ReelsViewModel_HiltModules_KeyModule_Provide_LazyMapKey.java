package cz.garrolix.android.screens.reels;

/**
 * Holds the lazy map key for {@link ReelsViewModel} in the key module.
 */
@SuppressWarnings("ClassNamedLikeTypeParameter")
public final class ReelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the key type so that it is retained.
   */
  @SuppressWarnings("UnusedVariable")
  static ReelsViewModel keepFieldType;

  /**
   * The class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.reels.ReelsViewModel";
}
