/*
 * Builds BaseLoginViewModel instances for Dagger from four providers. The constructor only stores
 * the providers. Each get() call asks every provider for a value, in constructor-parameter order,
 * and passes the values to newInstance, which calls the view model's constructor. create() is how
 * a component obtains the factory, and newInstance serves callers that already hold the four
 * dependencies.
 */
package cz.garrolix.android.screens.login;

import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.OAuthRepository;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseLoginViewModel_Factory implements Factory<BaseLoginViewModel> {
  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<LoginErrorUtil> loginErrorUtilProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public BaseLoginViewModel_Factory(Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<NetInfo> netInfoProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider) {
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.netInfoProvider = netInfoProvider;
    this.loginErrorUtilProvider = loginErrorUtilProvider;
  }

  @Override
  public BaseLoginViewModel get() {
    // Returns a new view model on every call. Whether the four dependencies are shared between
    // calls depends only on how each provider is scoped, and an exception from any provider aborts
    // construction.
    return newInstance(oAuthRepositoryProvider.get(), accountPreferencesProvider.get(), netInfoProvider.get(), loginErrorUtilProvider.get());
  }

  public static BaseLoginViewModel_Factory create(
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<NetInfo> netInfoProvider, Provider<LoginErrorUtil> loginErrorUtilProvider) {
    return new BaseLoginViewModel_Factory(oAuthRepositoryProvider, accountPreferencesProvider, netInfoProvider, loginErrorUtilProvider);
  }

  public static BaseLoginViewModel newInstance(OAuthRepository oAuthRepository,
      AccountPreferences accountPreferences, NetInfo netInfo, LoginErrorUtil loginErrorUtil) {
    return new BaseLoginViewModel(oAuthRepository, accountPreferences, netInfo, loginErrorUtil);
  }
}
