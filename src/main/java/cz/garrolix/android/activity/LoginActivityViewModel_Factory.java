/*
 * Builds LoginActivityViewModel objects for the dependency graph in two layers. create() wraps
 * nine providers into a factory. get() pulls one value from each provider and forwards them to
 * newInstance(), which is the single place that calls the view model constructor. Callers that
 * already hold the dependencies can call newInstance() directly and skip the providers. The
 * argument order runs from account type to account preferences and is the same everywhere, so
 * adding or removing a dependency means changing the fields, both parameter lists and both
 * argument lists together.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.service.UserService;

import dagger.internal.Factory;

import cz.garrolix.android.preferences.AccountPreferences;
import javax.inject.Provider;

/**
 * Supplies LoginActivityViewModel instances from nine providers. Nothing is resolved when the
 * factory is built. Each get() asks every provider again, so whether a dependency is shared or
 * fresh depends on its provider, not on this class.
 */
public final class LoginActivityViewModel_Factory implements Factory<LoginActivityViewModel> {
  /**
   * All nine provider fields are final and set only by the constructor, so the set of sources
   * cannot change after the factory exists.
   */
  private final Provider<String> accountTypeProvider;

  private final Provider<UserService> authServiceProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails later, when get() dereferences it.
   */
  public LoginActivityViewModel_Factory(Provider<String> accountTypeProvider,
      Provider<UserService> authServiceProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<TimeUtil> timeUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.authServiceProvider = authServiceProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.stringProvider = stringProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
  }

  @Override
  public LoginActivityViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in declaration
    // order; if one throws, the ones after it are not called and no view model is created.
    return newInstance(accountTypeProvider.get(), authServiceProvider.get(), timeInfoProvider.get(), userRepositoryProvider.get(), miscRepositoryProvider.get(), timeUtilProvider.get(), stringProvider.get(), appUpdateCheckUtilProvider.get(), accountPreferencesProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static LoginActivityViewModel_Factory create(
      Provider<String> accountTypeProvider, Provider<UserService> authServiceProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<TimeUtil> timeUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<AccountPreferences> accountPreferencesProvider) {
    return new LoginActivityViewModel_Factory(accountTypeProvider, authServiceProvider, timeInfoProvider, userRepositoryProvider, miscRepositoryProvider, timeUtilProvider, stringProvider, appUpdateCheckUtilProvider, accountPreferencesProvider);
  }

  /**
   * Passes all nine values straight to the LoginActivityViewModel constructor in the same order,
   * with no checks of its own.
   */
  public static LoginActivityViewModel newInstance(String accountType, UserService authService,
      TimeInfo timeInfo, UserRepository userRepository, MiscRepository miscRepository,
      TimeUtil timeUtil, StringProvider stringProvider, AppUpdateCheckUtil appUpdateCheckUtil,
      AccountPreferences accountPreferences) {
    return new LoginActivityViewModel(accountType, authService, timeInfo, userRepository, miscRepository, timeUtil, stringProvider, appUpdateCheckUtil, accountPreferences);
  }
}
