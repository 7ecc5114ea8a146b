/*
 * Dagger factory for the list view model's Boolean map entry. get() and the static provide() both
 * end in KeyModule.provide() and so always yield true. The class holds no state, so create()
 * shares one instance that InstanceHolder builds on first access.
 */
package cz.garrolix.android.screens.marketing_messages.list;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarketingMessagesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MarketingMessagesListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarketingMessagesListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MarketingMessagesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingMessagesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
