package cz.garrolix.android.screens.marketing_messages.list;

/**
 * A manifest of {@link dagger.multibindings.LazyClassKey} values used in this
 * component.
 */
public final class MarketingMessagesListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  static MarketingMessagesListViewModel keepFieldType = null;

  /**
   * See {@link dagger.multibindings.LazyClassKey}.
   */
  @SuppressWarnings("rawtypes")
  public static String lazyClassKeyName = "cz.garrolix.android.screens.marketing_messages.list.MarketingMessagesListViewModel";
}
