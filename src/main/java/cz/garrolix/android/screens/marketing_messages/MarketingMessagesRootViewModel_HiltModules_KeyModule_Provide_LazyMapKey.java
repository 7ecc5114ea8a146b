package cz.garrolix.android.screens.marketing_messages;

/**
 * A manifest of {@link dagger.multibindings.LazyClassKey} values used in this
 * component.
 */
public final class MarketingMessagesRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  static MarketingMessagesRootViewModel keepFieldType = null;

  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootViewModel";
}
