/*
 * Builds OAuthViewModel instances from five providers: network info, OAuth repository, account
 * preferences, account repository and login error helper. create and the constructor only store
 * the providers, and nothing is resolved until get runs. get pulls one value from each provider
 * and passes them to newInstance, the only call to the view model constructor here. Argument order
 * in newInstance must therefore match that constructor's parameter order.
 */
package cz.garrolix.android.screens.login.screens.oauth;

import cz.garrolix.android.auth.AccountRepository;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.OAuthRepository;
import cz.garrolix.android.screens.login.LoginErrorUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OAuthViewModel_Factory implements Factory<OAuthViewModel> {
  private final Provider<NetInfo> netInfoProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LoginErrorUtil> loginErrorUtilProvider;

  public OAuthViewModel_Factory(Provider<NetInfo> netInfoProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider) {
    this.netInfoProvider = netInfoProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loginErrorUtilProvider = loginErrorUtilProvider;
  }

  @Override
  public OAuthViewModel get() {
    // Providers are read in field order, and every call returns a new view model rather than a
    // cached one.
    return newInstance(netInfoProvider.get(), oAuthRepositoryProvider.get(), accountPreferencesProvider.get(), accountRepositoryProvider.get(), loginErrorUtilProvider.get());
  }

  public static OAuthViewModel_Factory create(Provider<NetInfo> netInfoProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider) {
    return new OAuthViewModel_Factory(netInfoProvider, oAuthRepositoryProvider, accountPreferencesProvider, accountRepositoryProvider, loginErrorUtilProvider);
  }

  /**
   * Static, so a caller that already holds all five dependencies can build the view model without
   * wrapping them in providers.
   */
  public static OAuthViewModel newInstance(NetInfo netInfo, OAuthRepository oAuthRepository,
      AccountPreferences accountPreferences, AccountRepository accountRepository,
      LoginErrorUtil loginErrorUtil) {
    return new OAuthViewModel(netInfo, oAuthRepository, accountPreferences, accountRepository, loginErrorUtil);
  }
}
