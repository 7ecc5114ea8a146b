/*
 * Builds EntryViewModel objects from thirteen providers, covering context, format support, restart
 * handling, repositories, session, profile, platform settings, push messaging, account info and
 * time. Construction or create() only stores the providers. Each get() pulls one value from every
 * provider in parameter order and passes them to newInstance, which calls the EntryViewModel
 * constructor. Every get() therefore yields a new EntryViewModel; whether the objects inside it
 * are shared depends on how each provider is bound. newInstance is public and static, so code
 * holding all thirteen values can build the ViewModel without providers.
 */
package cz.garrolix.android.activity;

import android.content.Context;

import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.formatsupport.FormatSupport;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.platform.PlatformCustomizations;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.androidapi.request.ApiSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryViewModel_Factory implements Factory<EntryViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<FormatSupport> formatSupportProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<ApiSession> apiSessionProvider;

  private final Provider<PlatformCustomizations> platformCustomizationsProvider;

  /**
   * Feeds the tenth constructor argument, which newInstance and the constructor call
   * fcmRepository.
   */
  private final Provider<FirebaseMessagingRepository> fcmRepositoryProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get() runs.
   */
  public EntryViewModel_Factory(Provider<Context> appContextProvider,
      Provider<FormatSupport> formatSupportProvider,
      Provider<RestartWrapper> restartWrapperProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<PlatformCustomizations> platformCustomizationsProvider,
      Provider<FirebaseMessagingRepository> fcmRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<TimeUtil> timeUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.formatSupportProvider = formatSupportProvider;
    this.restartWrapperProvider = restartWrapperProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.apiSessionProvider = apiSessionProvider;
    this.platformCustomizationsProvider = platformCustomizationsProvider;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  /**
   * Runs each time an EntryViewModel is requested and caches nothing, so two calls give two
   * distinct objects.
   */
  @Override
  public EntryViewModel get() {
    // Providers are read left to right. If one throws, no EntryViewModel is built, and any values
    // already drawn from earlier providers are dropped.
    return newInstance(appContextProvider.get(), formatSupportProvider.get(), restartWrapperProvider.get(), miscRepositoryProvider.get(), preferencesProvider.get(), profileManagerProvider.get(), appUpdateCheckUtilProvider.get(), apiSessionProvider.get(), platformCustomizationsProvider.get(), fcmRepositoryProvider.get(), accountInfoProvider.get(), userRepositoryProvider.get(), timeUtilProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same thirteen providers in the same order.
   */
  public static EntryViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<FormatSupport> formatSupportProvider,
      Provider<RestartWrapper> restartWrapperProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<Preferences> preferencesProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<PlatformCustomizations> platformCustomizationsProvider,
      Provider<FirebaseMessagingRepository> fcmRepositoryProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<TimeUtil> timeUtilProvider) {
    return new EntryViewModel_Factory(appContextProvider, formatSupportProvider, restartWrapperProvider, miscRepositoryProvider, preferencesProvider, profileManagerProvider, appUpdateCheckUtilProvider, apiSessionProvider, platformCustomizationsProvider, fcmRepositoryProvider, accountInfoProvider, userRepositoryProvider, timeUtilProvider);
  }

  /**
   * Argument order mirrors the EntryViewModel constructor. No checks are added, so null values
   * pass through to that constructor unchanged.
   */
  public static EntryViewModel newInstance(Context appContext, FormatSupport formatSupport,
      RestartWrapper restartWrapper, MiscRepository miscRepository, Preferences preferences,
      ProfileManager profileManager, AppUpdateCheckUtil appUpdateCheckUtil, ApiSession apiSession,
      PlatformCustomizations platformCustomizations, FirebaseMessagingRepository fcmRepository,
      AccountInfo accountInfo, UserRepository userRepository, TimeUtil timeUtil) {
    return new EntryViewModel(appContext, formatSupport, restartWrapper, miscRepository, preferences, profileManager, appUpdateCheckUtil, apiSession, platformCustomizations, fcmRepository, accountInfo, userRepository, timeUtil);
  }
}
