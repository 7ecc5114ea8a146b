/*
 * Builds LoginErrorUtil objects from providers of ErrorManager, NetInfo and StringProvider. On
 * every call, get() resolves the three providers in constructor order and passes the values to
 * newInstance, which calls the constructor. create() builds the factory itself for a component.
 */
package cz.garrolix.android.screens.login;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginErrorUtil_Factory implements Factory<LoginErrorUtil> {
  private final Provider<ErrorManager> errorManagerProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public LoginErrorUtil_Factory(Provider<ErrorManager> errorManagerProvider,
      Provider<NetInfo> netInfoProvider, Provider<StringProvider> stringProvider) {
    this.errorManagerProvider = errorManagerProvider;
    this.netInfoProvider = netInfoProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LoginErrorUtil get() {
    // Yields a new LoginErrorUtil per call. An exception from any provider stops the call before
    // the constructor runs.
    return newInstance(errorManagerProvider.get(), netInfoProvider.get(), stringProvider.get());
  }

  public static LoginErrorUtil_Factory create(Provider<ErrorManager> errorManagerProvider,
      Provider<NetInfo> netInfoProvider, Provider<StringProvider> stringProvider) {
    return new LoginErrorUtil_Factory(errorManagerProvider, netInfoProvider, stringProvider);
  }

  public static LoginErrorUtil newInstance(ErrorManager errorManager, NetInfo netInfo,
      StringProvider stringProvider) {
    return new LoginErrorUtil(errorManager, netInfo, stringProvider);
  }
}
