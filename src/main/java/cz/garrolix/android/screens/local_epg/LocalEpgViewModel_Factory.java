/*
 * Builds LocalEpgViewModel instances for Dagger from twelve dependencies, which it holds as
 * providers. get() resolves every provider and passes the results to newInstance, the only place
 * that calls the constructor. create() and the public constructor both just store the providers,
 * and nothing is resolved until get() runs. Code that already holds the twelve objects can call
 * newInstance directly and skip the providers.
 */
package cz.garrolix.android.screens.local_epg;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableConverter;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.entities.playbase.Program;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg2.Epg2Repository;
import cz.garrolix.android.util.NotificationPermissionUtil;
import cz.garrolix.android.util.NotificationUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalEpgViewModel_Factory implements Factory<LocalEpgViewModel> {
  /**
   * All twelve provider fields are final and set once in the constructor. Which object each get()
   * returns, a new one or a shared one, depends on how the provider was bound.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<Epg2Repository> epg2RepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<NotificationPermissionUtil<Program>> notificationPermissionUtilProvider;

  private final Provider<MediaController> mediaControllerProvider;

  /**
   * Only references are stored here and no provider is called. A problem in a dependency graph
   * therefore shows up at the first get(), not when the factory is built.
   */
  public LocalEpgViewModel_Factory(Provider<Context> appContextProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<StringProvider> stringProvider, Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<NotificationPermissionUtil<Program>> notificationPermissionUtilProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.appContextProvider = appContextProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.playableConverterProvider = playableConverterProvider;
    this.stringProvider = stringProvider;
    this.epg2RepositoryProvider = epg2RepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.notificationPermissionUtilProvider = notificationPermissionUtilProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the twelve get() calls run in parameter order, from
   * the context to the media controller. Each call of this method produces a new LocalEpgViewModel
   * and resolves every provider again.
   */
  @Override
  public LocalEpgViewModel get() {
    return newInstance(appContextProvider.get(), playableFactoryProvider.get(), epgEdgeInfoProvider.get(), mainRxBusProvider.get(), mainEventBusProvider.get(), notificationUtilsProvider.get(), playableConverterProvider.get(), stringProvider.get(), epg2RepositoryProvider.get(), channelRepositoryProvider.get(), notificationPermissionUtilProvider.get(), mediaControllerProvider.get());
  }

  /**
   * Unlike the stateless KeyModule factory, this returns a new factory on every call, because each
   * one keeps its own set of providers.
   */
  public static LocalEpgViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MainEventBus> mainEventBusProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<StringProvider> stringProvider, Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<NotificationPermissionUtil<Program>> notificationPermissionUtilProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new LocalEpgViewModel_Factory(appContextProvider, playableFactoryProvider, epgEdgeInfoProvider, mainRxBusProvider, mainEventBusProvider, notificationUtilsProvider, playableConverterProvider, stringProvider, epg2RepositoryProvider, channelRepositoryProvider, notificationPermissionUtilProvider, mediaControllerProvider);
  }

  /**
   * The twelve parameter types are all different. If the argument order here drifted from the
   * constructor's, compilation would fail instead of silently swapping values.
   */
  public static LocalEpgViewModel newInstance(Context appContext, PlayableFactory playableFactory,
      EpgEdgeInfo epgEdgeInfo, MainRxBus mainRxBus, MainEventBus mainEventBus,
      NotificationUtils notificationUtils, PlayableConverter playableConverter,
      StringProvider stringProvider, Epg2Repository epg2Repository,
      ChannelRepository channelRepository,
      NotificationPermissionUtil<Program> notificationPermissionUtil,
      MediaController mediaController) {
    // Every dependency, including a null, goes to the constructor unchanged. Any checks or setup
    // happen inside LocalEpgViewModel.
    return new LocalEpgViewModel(appContext, playableFactory, epgEdgeInfo, mainRxBus, mainEventBus, notificationUtils, playableConverter, stringProvider, epg2Repository, channelRepository, notificationPermissionUtil, mediaController);
  }
}
