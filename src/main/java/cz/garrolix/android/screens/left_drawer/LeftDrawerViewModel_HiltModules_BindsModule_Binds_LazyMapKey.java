package cz.garrolix.android.screens.left_drawer;

/**
 * A reference to the key of IntoMap values where the binding points to this class's Hilt modules.
 */
public final class LeftDrawerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LeftDrawerViewModel keepFieldType;

  /**
   * A reference to the key of {@link dagger.multibindings.IntoMap}s where the binding points to BindsModule.
   */
  public static String lazyClassKeyName = "cz.garrolix.android.screens.left_drawer.LeftDrawerViewModel";
}
