/*
 * Builds SmsViewModel instances that need a caller-supplied SmsCodeWrapper alongside nine injected
 * dependencies. Because get takes the wrapper as an argument, this class implements no Factory
 * interface. It is reached through SmsViewModel_Factory_Impl, which passes the wrapper in. Each
 * get call reads every provider once and forwards the results, wrapper first, to newInstance, the
 * only call to the view model constructor here.
 */
package cz.garrolix.android.screens.login.screens.sms;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.android.screens.login.LoginErrorUtil;
import cz.garrolix.android.utils.ToastFactory;

import javax.inject.Provider;

public final class SmsViewModel_Factory {
  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<LoginErrorUtil> loginErrorUtilProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<UserService> authServiceProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  /**
   * Holds nine providers, one per injected constructor dependency; the SmsCodeWrapper has no
   * provider because it arrives with each get call.
   */
  public SmsViewModel_Factory(Provider<AccountPreferences> accountPreferencesProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<UserService> authServiceProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.loginErrorUtilProvider = loginErrorUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.stringProvider = stringProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.authServiceProvider = authServiceProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
  }

  /**
   * The wrapper is not stored on the factory, so one factory can build view models for different
   * codes; every call returns a new view model, with providers read in field order.
   */
  public SmsViewModel get(SmsCodeWrapper args) {
    return newInstance(args, accountPreferencesProvider.get(), loginErrorUtilProvider.get(), userRepositoryProvider.get(), miscRepositoryProvider.get(), stringProvider.get(), toastFactoryProvider.get(), authServiceProvider.get(), timeInfoProvider.get(), appUpdateCheckUtilProvider.get());
  }

  /**
   * Only stores the providers; a null one is not detected here and fails when get first calls it.
   */
  public static SmsViewModel_Factory create(Provider<AccountPreferences> accountPreferencesProvider,
      Provider<LoginErrorUtil> loginErrorUtilProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<UserService> authServiceProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    return new SmsViewModel_Factory(accountPreferencesProvider, loginErrorUtilProvider, userRepositoryProvider, miscRepositoryProvider, stringProvider, toastFactoryProvider, authServiceProvider, timeInfoProvider, appUpdateCheckUtilProvider);
  }

  /**
   * Static counterpart of get for callers that already hold every dependency; it passes args first
   * and the rest in the constructor's own order.
   */
  public static SmsViewModel newInstance(SmsCodeWrapper args,
      AccountPreferences accountPreferences, LoginErrorUtil loginErrorUtil,
      UserRepository userRepository, MiscRepository miscRepository, StringProvider stringProvider,
      ToastFactory toastFactory, UserService authService, TimeInfo timeInfo,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    return new SmsViewModel(args, accountPreferences, loginErrorUtil, userRepository, miscRepository, stringProvider, toastFactory, authService, timeInfo, appUpdateCheckUtil);
  }
}
