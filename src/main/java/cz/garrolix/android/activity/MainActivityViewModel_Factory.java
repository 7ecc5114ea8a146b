/*
 * Builds MainActivityViewModel objects from twenty-four dependencies. create() wraps the providers
 * into a factory without calling any of them. get() then asks each provider for a value and hands
 * the set to newInstance(), the only place that invokes the view model constructor. Callers that
 * already hold the dependencies can call newInstance() directly. The fields, both parameter lists
 * and both argument lists follow the same order, from the user repository to the messaging
 * repository, and every change to the view model's dependencies has to be mirrored in each of
 * them.
 */
package cz.garrolix.android.activity;

import cz.garrolix.android.auth.AccountRepository;
import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.preferences.AccountPreferences;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.SettingsRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.VodRepository;
import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.channel.IpChannelRepository;
import cz.garrolix.android.repository.epg.EpgRepository;
import cz.garrolix.android.repository.fcm.FirebaseMessagingRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileInfo;
import cz.garrolix.android.repository.service.PinLockManager;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.android.resourceinfo.CpuUsageTracker;
import cz.garrolix.android.resourceinfo.HwInfo;
import cz.garrolix.android.vast.nielsen.NielsenCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the final provider fields, so one factory can serve any number of get() calls,
 * each producing a separate view model.
 */
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Each field holds a source, not a value; the dependency is fetched only when get() runs, so
   * building the factory never creates any repository or service.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<VodRepository> vodRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  private final Provider<CollectorApi> collectorApiProvider;

  /**
   * The only dependency held as a boxed value. get() passes its Boolean to newInstance(), whose
   * parameter is a primitive boolean, so Java unboxes it there, and a null from this provider
   * throws NullPointerException before any view model exists.
   */
  private final Provider<Boolean> isPictureInPictureEnabledProvider;

  private final Provider<HwInfo> hwInfoProvider;

  private final Provider<CpuUsageTracker> cpuUsageTrackerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<IpChannelRepository> ipChannelRepositoryProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProfileInfo> profileInfoProvider;

  private final Provider<NielsenCollector> nielsenCollectorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FirebaseMessagingRepository> fcmRepositoryProvider;

  /**
   * Only stores the providers; none is called or null-checked here, so a null provider shows up as
   * an exception on the first get().
   */
  public MainActivityViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<VodRepository> vodRepositoryProvider, Provider<UserService> userServiceProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<DrmInfo> drmInfoProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<Boolean> isPictureInPictureEnabledProvider, Provider<HwInfo> hwInfoProvider,
      Provider<CpuUsageTracker> cpuUsageTrackerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<IpChannelRepository> ipChannelRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileInfo> profileInfoProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FirebaseMessagingRepository> fcmRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.drmInfoProvider = drmInfoProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.isPictureInPictureEnabledProvider = isPictureInPictureEnabledProvider;
    this.hwInfoProvider = hwInfoProvider;
    this.cpuUsageTrackerProvider = cpuUsageTrackerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.ipChannelRepositoryProvider = ipChannelRepositoryProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.profileInfoProvider = profileInfoProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.fcmRepositoryProvider = fcmRepositoryProvider;
  }

  /**
   * Each call asks all twenty-four providers afresh, in argument order, because Java evaluates
   * arguments left to right. If any provider throws, the providers after it are never asked and
   * get() ends with no view model built. Whether two calls share a repository is decided by each
   * provider: a scoped binding hands back the same instance both times, while an unscoped one
   * builds a new one.
   */
  @Override
  public MainActivityViewModel get() {
    return newInstance(userRepositoryProvider.get(), epgRepositoryProvider.get(), miscRepositoryProvider.get(), vodRepositoryProvider.get(), userServiceProvider.get(), timeUtilProvider.get(), mainRxBusProvider.get(), baseRepositoryProvider.get(), playableFactoryProvider.get(), drmInfoProvider.get(), collectorApiProvider.get(), isPictureInPictureEnabledProvider.get(), hwInfoProvider.get(), cpuUsageTrackerProvider.get(), settingsRepositoryProvider.get(), channelRepositoryProvider.get(), ipChannelRepositoryProvider.get(), pinLockManagerProvider.get(), accountPreferencesProvider.get(), accountRepositoryProvider.get(), profileInfoProvider.get(), nielsenCollectorProvider.get(), preferencesProvider.get(), fcmRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it returns a new factory each time and caches nothing, so two
   * calls give two independent factories that still share whatever their providers share.
   */
  public static MainActivityViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<VodRepository> vodRepositoryProvider, Provider<UserService> userServiceProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<DrmInfo> drmInfoProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<Boolean> isPictureInPictureEnabledProvider, Provider<HwInfo> hwInfoProvider,
      Provider<CpuUsageTracker> cpuUsageTrackerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<IpChannelRepository> ipChannelRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileInfo> profileInfoProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FirebaseMessagingRepository> fcmRepositoryProvider) {
    // Passes the providers by position; all twenty-four have distinct types, so an order that
    // mismatched them would fail to compile rather than wire the wrong dependency.
    return new MainActivityViewModel_Factory(userRepositoryProvider, epgRepositoryProvider, miscRepositoryProvider, vodRepositoryProvider, userServiceProvider, timeUtilProvider, mainRxBusProvider, baseRepositoryProvider, playableFactoryProvider, drmInfoProvider, collectorApiProvider, isPictureInPictureEnabledProvider, hwInfoProvider, cpuUsageTrackerProvider, settingsRepositoryProvider, channelRepositoryProvider, ipChannelRepositoryProvider, pinLockManagerProvider, accountPreferencesProvider, accountRepositoryProvider, profileInfoProvider, nielsenCollectorProvider, preferencesProvider, fcmRepositoryProvider);
  }

  /**
   * Forwards its twenty-four arguments unchanged and in the same order to the
   * MainActivityViewModel constructor, adding no validation, so any null reference argument
   * reaches the view model as is. Because it is static and takes plain values, it also serves
   * callers that build the view model by hand with dependencies they created themselves.
   */
  public static MainActivityViewModel newInstance(UserRepository userRepository,
      EpgRepository epgRepository, MiscRepository miscRepository, VodRepository vodRepository,
      UserService userService, TimeUtil timeUtil, MainRxBus mainRxBus,
      BaseRepository baseRepository, PlayableFactory playableFactory, DrmInfo drmInfo,
      CollectorApi collectorApi, boolean isPictureInPictureEnabled, HwInfo hwInfo,
      CpuUsageTracker cpuUsageTracker, SettingsRepository settingsRepository,
      ChannelRepository channelRepository, IpChannelRepository ipChannelRepository,
      PinLockManager pinLockManager, AccountPreferences accountPreferences,
      AccountRepository accountRepository, ProfileInfo profileInfo,
      NielsenCollector nielsenCollector, Preferences preferences,
      FirebaseMessagingRepository fcmRepository) {
    return new MainActivityViewModel(userRepository, epgRepository, miscRepository, vodRepository, userService, timeUtil, mainRxBus, baseRepository, playableFactory, drmInfo, collectorApi, isPictureInPictureEnabled, hwInfo, cpuUsageTracker, settingsRepository, channelRepository, ipChannelRepository, pinLockManager, accountPreferences, accountRepository, profileInfo, nielsenCollector, preferences, fcmRepository);
  }
}
