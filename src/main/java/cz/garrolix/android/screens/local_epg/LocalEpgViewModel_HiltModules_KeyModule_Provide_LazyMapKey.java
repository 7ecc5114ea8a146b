package cz.garrolix.android.screens.local_epg;

/**
 * A reference to the key of IntoMap values where the binding points to this class's Hilt modules.
 */
public final class LocalEpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LocalEpgViewModel keepFieldType;

  /**
   * A reference to the key of {@link dagger.multibindings.IntoMap}s where the binding points to KeyModule.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.local_epg.LocalEpgViewModel";
}
