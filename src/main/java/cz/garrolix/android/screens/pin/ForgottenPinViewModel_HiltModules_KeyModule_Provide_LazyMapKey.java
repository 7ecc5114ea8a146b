package cz.garrolix.android.screens.pin;

/**
 * A manifest of {@link dagger.multibindings.LazyClassKey} values used in this
 * component.
 */
public final class ForgottenPinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  static ForgottenPinViewModel keepFieldType = null;

  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "cz.garrolix.android.screens.pin.ForgottenPinViewModel";
}
