/*
 * Implements AddDeviceScreenFactory by forwarding the caller's pairing code to the injected
 * AddDeviceScreen_Factory. Both static creators wrap one new instance in an InstanceFactory; they
 * differ only in which Provider type they return.
 */
package cz.garrolix.android.screenmanager.screens;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddDeviceScreenFactory_Impl implements AddDeviceScreenFactory {
  private final AddDeviceScreen_Factory delegateFactory;

  AddDeviceScreenFactory_Impl(AddDeviceScreen_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddDeviceScreen create(String pairingCode) {
    // The pairing code reaches the screen unchanged, so a null code is passed through.
    return delegateFactory.get(pairingCode);
  }

  public static Provider<AddDeviceScreenFactory> create(AddDeviceScreen_Factory delegateFactory) {
    return InstanceFactory.create(new AddDeviceScreenFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AddDeviceScreenFactory> createFactoryProvider(
      AddDeviceScreen_Factory delegateFactory) {
    return InstanceFactory.create(new AddDeviceScreenFactory_Impl(delegateFactory));
  }
}
