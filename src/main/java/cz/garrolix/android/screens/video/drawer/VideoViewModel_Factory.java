/*
 * Builds VideoViewModel instances for the dependency graph from nineteen injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() is called. get()
 * pulls one value from each provider in a fixed order and hands them to newInstance, which calls
 * the VideoViewModel constructor. The static create mirrors the constructor for code that wires
 * the graph, and newInstance lets code that already holds the dependencies build a view model
 * without providers. The nineteen parameters appear in the same order in the constructor, create,
 * newInstance and the VideoViewModel constructor call, and all four must stay aligned when a
 * dependency is added or removed.
 */
package cz.garrolix.android.screens.video.drawer;

import android.content.Context;

import cz.garrolix.android.ChromecastHandler;
import cz.garrolix.android.chromecast.player.ChromecastPlayer;
import cz.garrolix.android.common.media.DrmPlayerDecorator;
import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.loader.PlaybackLoader;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.PinLockManager;
import cz.garrolix.android.util.BackgroundPlaybackUtil;
import cz.garrolix.android.util.DeviceTypeUtil;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.vast.VastFreeSeek;
import cz.garrolix.android.vast.VastManager;
import cz.garrolix.android.vast.nielsen.NielsenCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each call to get() yields a separate VideoViewModel. Whether the dependencies inside two view
 * models are shared depends on how each provider is scoped, not on this class.
 */
public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  /**
   * Supplies the application Context passed as the first constructor argument; the remaining
   * provider fields follow the same order as the VideoViewModel constructor parameters.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PlaybackLoader> playbackLoaderProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<ChromecastPlayer> chromecastPlayerProvider;

  /**
   * Provides a DrmPlayerDecorator.Factory object rather than a DrmPlayerDecorator, and that
   * factory is what the view model receives.
   */
  private final Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceTypeUtil> deviceTypeUtilProvider;

  private final Provider<ChromecastHandler> chromecastHandlerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<VastManager> vastManagerProvider;

  private final Provider<VastFreeSeek> vastFreeSeekProvider;

  private final Provider<NielsenCollector> nielsenCollectorProvider;

  private final Provider<BackgroundPlaybackUtil> backgroundPlaybackUtilProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * Stores the providers without calling them, so building this factory creates no dependency.
   * There are no null checks, so a null provider only shows up as a NullPointerException when
   * get() runs.
   */
  public VideoViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<Preferences> preferencesProvider,
      Provider<PlaybackLoader> playbackLoaderProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<ChromecastHandler> chromecastHandlerProvider,
      Provider<PinLockManager> pinLockManagerProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PlaybackQueue> playbackQueueProvider, Provider<VastManager> vastManagerProvider,
      Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<BackgroundPlaybackUtil> backgroundPlaybackUtilProvider,
      Provider<NetInfo> netInfoProvider) {
    // The fields are final and set once here, so a factory stays tied to one set of providers for
    // its whole lifetime.
    this.appContextProvider = appContextProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.playbackLoaderProvider = playbackLoaderProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.chromecastPlayerProvider = chromecastPlayerProvider;
    this.drmPlayerDecoratorFactoryProvider = drmPlayerDecoratorFactoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceTypeUtilProvider = deviceTypeUtilProvider;
    this.chromecastHandlerProvider = chromecastHandlerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.vastManagerProvider = vastManagerProvider;
    this.vastFreeSeekProvider = vastFreeSeekProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
    this.backgroundPlaybackUtilProvider = backgroundPlaybackUtilProvider;
    this.netInfoProvider = netInfoProvider;
  }

  @Override
  public VideoViewModel get() {
    // Calls each provider's get() exactly once, left to right in argument order, so providers with
    // side effects run in this fixed sequence. If any of them throws, the exception propagates and
    // no VideoViewModel is created. For example, two calls to get() give two distinct view models,
    // each built from whatever the providers returned at that moment.
    return newInstance(appContextProvider.get(), mainRxBusProvider.get(), preferencesProvider.get(), playbackLoaderProvider.get(), mediaControllerProvider.get(), chromecastPlayerProvider.get(), drmPlayerDecoratorFactoryProvider.get(), playableFactoryProvider.get(), userRepositoryProvider.get(), deviceTypeUtilProvider.get(), chromecastHandlerProvider.get(), pinLockManagerProvider.get(), timeInfoProvider.get(), playbackQueueProvider.get(), vastManagerProvider.get(), vastFreeSeekProvider.get(), nielsenCollectorProvider.get(), backgroundPlaybackUtilProvider.get(), netInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It does no caching, so every call returns a
   * new factory, even for the same providers.
   */
  public static VideoViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<Preferences> preferencesProvider,
      Provider<PlaybackLoader> playbackLoaderProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ChromecastPlayer> chromecastPlayerProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceTypeUtil> deviceTypeUtilProvider,
      Provider<ChromecastHandler> chromecastHandlerProvider,
      Provider<PinLockManager> pinLockManagerProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PlaybackQueue> playbackQueueProvider, Provider<VastManager> vastManagerProvider,
      Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<BackgroundPlaybackUtil> backgroundPlaybackUtilProvider,
      Provider<NetInfo> netInfoProvider) {
    return new VideoViewModel_Factory(appContextProvider, mainRxBusProvider, preferencesProvider, playbackLoaderProvider, mediaControllerProvider, chromecastPlayerProvider, drmPlayerDecoratorFactoryProvider, playableFactoryProvider, userRepositoryProvider, deviceTypeUtilProvider, chromecastHandlerProvider, pinLockManagerProvider, timeInfoProvider, playbackQueueProvider, vastManagerProvider, vastFreeSeekProvider, nielsenCollectorProvider, backgroundPlaybackUtilProvider, netInfoProvider);
  }

  /**
   * Bypasses the providers entirely and constructs the view model from ready values, so
   * dependencies can be supplied directly. Arguments pass straight through with no validation.
   */
  public static VideoViewModel newInstance(Context appContext, MainRxBus mainRxBus,
      Preferences preferences, PlaybackLoader playbackLoader, MediaController mediaController,
      ChromecastPlayer chromecastPlayer, DrmPlayerDecorator.Factory drmPlayerDecoratorFactory,
      PlayableFactory playableFactory, UserRepository userRepository, DeviceTypeUtil deviceTypeUtil,
      ChromecastHandler chromecastHandler, PinLockManager pinLockManager, TimeInfo timeInfo,
      PlaybackQueue playbackQueue, VastManager vastManager, VastFreeSeek vastFreeSeek,
      NielsenCollector nielsenCollector, BackgroundPlaybackUtil backgroundPlaybackUtil,
      NetInfo netInfo) {
    return new VideoViewModel(appContext, mainRxBus, preferences, playbackLoader, mediaController, chromecastPlayer, drmPlayerDecoratorFactory, playableFactory, userRepository, deviceTypeUtil, chromecastHandler, pinLockManager, timeInfo, playbackQueue, vastManager, vastFreeSeek, nielsenCollector, backgroundPlaybackUtil, netInfo);
  }
}
