/*
 * Assembles SettingsViewModel from twenty-one injected dependencies. They include a context,
 * several repositories, profile and account objects, media and subtitle managers, an API session,
 * an event bus and a boolean picture-in-picture flag. The constructor and create() store one
 * Provider per dependency and call none of them. get() resolves every provider once, in
 * declaration order, and passes the values positionally to newInstance, which forwards them
 * unchanged to the SettingsViewModel constructor. Any change to that constructor's parameters
 * therefore needs matching changes in the fields, the constructor, create(), get() and
 * newInstance. A mismatch in any one of these breaks the build or wiring.
 */
package cz.garrolix.android.screens.settings.base;

import android.content.Context;

import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.mobile.core.util.RestartWrapper;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.SettingsRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository;
import cz.garrolix.android.repository.messages.HeartBeatManager;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.repository.profile.ProfileRepository;
import cz.garrolix.android.util.ConfigUtil;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.androidapi.request.ApiSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingsViewModel. Each field maps one-to-one to a constructor parameter, in
 * the same position.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Supplies the Context passed as appContext. Which Context instance is bound is decided outside
   * this class.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider;

  private final Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Provides a boxed Boolean, while newInstance takes a primitive boolean. In get() the value is
   * auto-unboxed, so a provider returning null would throw NullPointerException when the view
   * model is built. For example, true becomes isPictureInPictureEnabled = true.
   */
  private final Provider<Boolean> isPictureInPictureEnabledProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<RestartWrapper> restartWrapperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<ApiSession> apiSessionProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<ConfigUtil> configUtilProvider;

  /**
   * Stores all twenty-one providers without calling any of them. No dependency is created or
   * looked up until get() runs.
   */
  public SettingsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Boolean> isPictureInPictureEnabledProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<ApiSession> apiSessionProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<ConfigUtil> configUtilProvider) {
    // Plain assignments in parameter order. A provider left unassigned would fail with a null
    // reference only later, inside get().
    this.appContextProvider = appContextProvider;
    this.subtitleConfigurationManagerProvider = subtitleConfigurationManagerProvider;
    this.firebaseMessagingRepositoryProvider = firebaseMessagingRepositoryProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.isPictureInPictureEnabledProvider = isPictureInPictureEnabledProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.stringProvider = stringProvider;
    this.restartWrapperProvider = restartWrapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.apiSessionProvider = apiSessionProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.configUtilProvider = configUtilProvider;
  }

  /**
   * Produces a new SettingsViewModel on each call.
   */
  @Override
  public SettingsViewModel get() {
    // Calls each of the twenty-one providers exactly once, left to right, and passes the results
    // positionally. Argument position decides which constructor parameter receives each value. A
    // provider that throws stops construction, and later providers are not called.
    return newInstance(appContextProvider.get(), subtitleConfigurationManagerProvider.get(), firebaseMessagingRepositoryProvider.get(), appUpdateCheckUtilProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get(), isPictureInPictureEnabledProvider.get(), heartBeatManagerProvider.get(), mediaControllerProvider.get(), miscRepositoryProvider.get(), stringProvider.get(), restartWrapperProvider.get(), userRepositoryProvider.get(), profileManagerProvider.get(), toastFactoryProvider.get(), preferencesProvider.get(), accountInfoProvider.get(), apiSessionProvider.get(), mainRxBusProvider.get(), timeUtilProvider.get(), configUtilProvider.get());
  }

  /**
   * Static factory method matching the constructor's signature and order. It stores the providers
   * and calls none of them.
   */
  public static SettingsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<FirebaseMessagingRepository> firebaseMessagingRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<Boolean> isPictureInPictureEnabledProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<RestartWrapper> restartWrapperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<ApiSession> apiSessionProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<ConfigUtil> configUtilProvider) {
    return new SettingsViewModel_Factory(appContextProvider, subtitleConfigurationManagerProvider, firebaseMessagingRepositoryProvider, appUpdateCheckUtilProvider, settingsRepositoryProvider, profileRepositoryProvider, isPictureInPictureEnabledProvider, heartBeatManagerProvider, mediaControllerProvider, miscRepositoryProvider, stringProvider, restartWrapperProvider, userRepositoryProvider, profileManagerProvider, toastFactoryProvider, preferencesProvider, accountInfoProvider, apiSessionProvider, mainRxBusProvider, timeUtilProvider, configUtilProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. The argument order here is
   * the contract get() relies on.
   */
  public static SettingsViewModel newInstance(Context appContext,
      SubtitleConfigurationManager subtitleConfigurationManager,
      FirebaseMessagingRepository firebaseMessagingRepository,
      AppUpdateCheckUtil appUpdateCheckUtil, SettingsRepository settingsRepository,
      ProfileRepository profileRepository, boolean isPictureInPictureEnabled,
      HeartBeatManager heartBeatManager, MediaController mediaController,
      MiscRepository miscRepository, StringProvider stringProvider, RestartWrapper restartWrapper,
      UserRepository userRepository, ProfileManager profileManager, ToastFactory toastFactory,
      Preferences preferences, AccountInfo accountInfo, ApiSession apiSession,
      MainRxBus mainRxBus, TimeUtil timeUtil, ConfigUtil configUtil) {
    // Forwards every argument unchanged, in the same order, to the SettingsViewModel constructor.
    return new SettingsViewModel(appContext, subtitleConfigurationManager, firebaseMessagingRepository, appUpdateCheckUtil, settingsRepository, profileRepository, isPictureInPictureEnabled, heartBeatManager, mediaController, miscRepository, stringProvider, restartWrapper, userRepository, profileManager, toastFactory, preferences, accountInfo, apiSession, mainRxBus, timeUtil, configUtil);
  }
}
