/*
 * Implements MarketingMessagesScreenFactory by forwarding a message id to
 * MarketingMessagesScreen_Factory. Both static creators wrap one new instance in an
 * InstanceFactory, typed as different Provider interfaces.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MarketingMessagesScreenFactory_Impl implements MarketingMessagesScreenFactory {
  private final MarketingMessagesScreen_Factory delegateFactory;

  MarketingMessagesScreenFactory_Impl(MarketingMessagesScreen_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MarketingMessagesScreen create(Long messageId) {
    // The id is a boxed Long and is never unboxed here, so a null id is passed on without error.
    return delegateFactory.get(messageId);
  }

  public static Provider<MarketingMessagesScreenFactory> create(
      MarketingMessagesScreen_Factory delegateFactory) {
    return InstanceFactory.create(new MarketingMessagesScreenFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MarketingMessagesScreenFactory> createFactoryProvider(
      MarketingMessagesScreen_Factory delegateFactory) {
    return InstanceFactory.create(new MarketingMessagesScreenFactory_Impl(delegateFactory));
  }
}
