/*
 * Adapts SmsViewModel_Factory to the SmsViewModel.Factory interface, so callers create a view
 * model from just an SmsCodeWrapper while the delegate supplies everything else.
 */
package cz.garrolix.android.screens.login.screens.sms;

import cz.garrolix.android.entities.login.sms.SmsCodeWrapper;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SmsViewModel_Factory_Impl implements SmsViewModel.Factory {
  private final SmsViewModel_Factory delegateFactory;

  SmsViewModel_Factory_Impl(SmsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SmsViewModel create(SmsCodeWrapper args) {
    return delegateFactory.get(args);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so the provider returns that same adapter every
   * time; createFactoryProvider differs only in its return type.
   */
  public static Provider<SmsViewModel.Factory> create(SmsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SmsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SmsViewModel.Factory> createFactoryProvider(
      SmsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SmsViewModel_Factory_Impl(delegateFactory));
  }
}
