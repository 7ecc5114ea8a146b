/*
 * Builds MainActivityCommon for Dagger from three providers: session data, account info and a
 * restart helper. create only stores the providers. get pulls one value from each provider in that
 * order on every call and passes them to newInstance. newInstance is the only place here that
 * calls the constructor, so a constructor signature change needs edits in just this file.
 */
package cz.garrolix.android.activity.common;

import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.mobile.core.entity.SessionData;
import cz.garrolix.android.mobile.core.util.RestartWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityCommon_Factory implements Factory<MainActivityCommon> {
  private final Provider<SessionData> sessionDataProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  public MainActivityCommon_Factory(Provider<SessionData> sessionDataProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<RestartWrapper> restartWrapperProvider) {
    this.sessionDataProvider = sessionDataProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.restartWrapperProvider = restartWrapperProvider;
  }

  @Override
  public MainActivityCommon get() {
    // Nothing is cached here: each get call yields a new MainActivityCommon, and whether its
    // dependencies are shared depends on how the providers are scoped.
    return newInstance(sessionDataProvider.get(), accountInfoProvider.get(), restartWrapperProvider.get());
  }

  public static MainActivityCommon_Factory create(Provider<SessionData> sessionDataProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<RestartWrapper> restartWrapperProvider) {
    return new MainActivityCommon_Factory(sessionDataProvider, accountInfoProvider, restartWrapperProvider);
  }

  public static MainActivityCommon newInstance(SessionData sessionData, AccountInfo accountInfo,
      RestartWrapper restartWrapper) {
    return new MainActivityCommon(sessionData, accountInfo, restartWrapper);
  }
}
