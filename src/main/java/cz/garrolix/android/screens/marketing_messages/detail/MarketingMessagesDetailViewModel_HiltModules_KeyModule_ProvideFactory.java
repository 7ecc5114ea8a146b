/*
 * Supplies the constant true that KeyModule binds for the detail view model. get() boxes the
 * result of the static provide(), which forwards to KeyModule.provide(). create() always returns
 * the single instance held by InstanceHolder, which the JVM initialises on first use.
 */
package cz.garrolix.android.screens.marketing_messages.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarketingMessagesDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MarketingMessagesDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarketingMessagesDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MarketingMessagesDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingMessagesDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
