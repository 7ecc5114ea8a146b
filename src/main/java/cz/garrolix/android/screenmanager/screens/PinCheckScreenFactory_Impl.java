/*
 * Implements PinCheckScreenFactory by forwarding PinArgs to PinCheckScreen_Factory, which supplies
 * the injected bus. Both static creators wrap one new instance in an InstanceFactory with a
 * different Provider type.
 */
package cz.garrolix.android.screenmanager.screens;

import cz.garrolix.android.mobile.core.entity.PinArgs;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PinCheckScreenFactory_Impl implements PinCheckScreenFactory {
  private final PinCheckScreen_Factory delegateFactory;

  PinCheckScreenFactory_Impl(PinCheckScreen_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PinCheckScreen create(PinArgs data) {
    // The PinArgs are handed on unchanged.
    return delegateFactory.get(data);
  }

  public static Provider<PinCheckScreenFactory> create(PinCheckScreen_Factory delegateFactory) {
    return InstanceFactory.create(new PinCheckScreenFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PinCheckScreenFactory> createFactoryProvider(
      PinCheckScreen_Factory delegateFactory) {
    return InstanceFactory.create(new PinCheckScreenFactory_Impl(delegateFactory));
  }
}
