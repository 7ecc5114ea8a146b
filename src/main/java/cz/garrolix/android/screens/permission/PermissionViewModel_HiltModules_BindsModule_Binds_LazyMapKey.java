package cz.garrolix.android.screens.permission;

/**
 * A manifest of {@link dagger.multibindings.LazyClassKey} values used in this
 * component.
 */
public final class PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  static PermissionViewModel keepFieldType = null;

  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "cz.garrolix.android.screens.permission.PermissionViewModel";
}
