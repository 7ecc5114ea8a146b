package cz.garrolix.android.screens.marketing_messages.detail;

/**
 * A manifest of {@link dagger.multibindings.LazyClassKey} values used in this
 * component.
 */
public final class MarketingMessagesDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  static MarketingMessagesDetailViewModel keepFieldType = null;

  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "cz.garrolix.android.screens.marketing_messages.detail.MarketingMessagesDetailViewModel";
}
