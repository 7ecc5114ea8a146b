/*
 * Builds LoginViewModel instances for Dagger from eight providers. get() resolves every provider
 * in constructor-parameter order and hands the values to newInstance, which calls the constructor.
 * create() builds the factory for a component, and newInstance serves callers that already have
 * the dependencies. The last four parameters have the same types, in the same order, that
 * BaseLoginViewModel_Factory passes to BaseLoginViewModel, while the first four are used only by
 * this model.
 */
package cz.garrolix.android.screens.login.screens;

import android.content.Context;

import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.LoginRepository;
import cz.garrolix.android.repository.OAuthRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.screens.login.LoginErrorUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The view model receives whatever Context this provider returns; the factory does not narrow or
   * check it.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<LoginErrorUtil> loginErrorUtilProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs.
   */
  public LoginViewModel_Factory(Provider<Context> appContextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<Preferences> preferencesProvider, Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<NetInfo> netInfoProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.preferencesProvider = preferencesProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.netInfoProvider = netInfoProvider;
    this.loginErrorUtilProvider = loginErrorUtilProvider;
  }

  @Override
  public LoginViewModel get() {
    // Builds a new LoginViewModel per call, asking each provider once. Whether dependencies are
    // shared between models depends on provider scoping, and a throwing provider stops
    // construction before the constructor runs.
    return newInstance(appContextProvider.get(), loginRepositoryProvider.get(), appUpdateCheckUtilProvider.get(), preferencesProvider.get(), oAuthRepositoryProvider.get(), accountPreferencesProvider.get(), netInfoProvider.get(), loginErrorUtilProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<Preferences> preferencesProvider, Provider<OAuthRepository> oAuthRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider, Provider<NetInfo> netInfoProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider) {
    return new LoginViewModel_Factory(appContextProvider, loginRepositoryProvider, appUpdateCheckUtilProvider, preferencesProvider, oAuthRepositoryProvider, accountPreferencesProvider, netInfoProvider, loginErrorUtilProvider);
  }

  public static LoginViewModel newInstance(Context appContext, LoginRepository loginRepository,
      AppUpdateCheckUtil appUpdateCheckUtil, Preferences preferences,
      OAuthRepository oAuthRepository, AccountPreferences accountPreferences, NetInfo netInfo,
      LoginErrorUtil loginErrorUtil) {
    // Argument order must match the LoginViewModel constructor. All eight parameter types differ,
    // so any swap would fail to compile rather than silently pass the wrong dependency.
    return new LoginViewModel(appContext, loginRepository, appUpdateCheckUtil, preferences, oAuthRepository, accountPreferences, netInfo, loginErrorUtil);
  }
}
