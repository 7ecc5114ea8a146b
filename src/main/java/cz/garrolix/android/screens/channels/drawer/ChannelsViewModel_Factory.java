/*
 * Builds a ChannelsViewModel for the drawer channels screen from ten dependencies, among them an
 * Android Context, each held behind a javax.inject Provider. The constructor or the static create
 * method stores the providers, and get resolves every provider and passes the values to
 * newInstance, which calls the ViewModel constructor. Callers that already hold the dependencies
 * can use newInstance directly. Every get call constructs a new ViewModel, and whether its
 * dependencies are shared depends only on what each provider returns.
 */
package cz.garrolix.android.screens.channels.drawer;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  /**
   * Only the Provider is stored, so the Context is fetched when get runs rather than when this
   * factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PlayableLiveDataProvider> playableLiveDataProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public ChannelsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<PinBus> pinBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<PinInfo> pinInfoProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<StringProvider> stringProvider,
      Provider<PlayableLiveDataProvider> playableLiveDataProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<MediaController> mediaControllerProvider) {
    this.appContextProvider = appContextProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.pinBusProvider = pinBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.stringProvider = stringProvider;
    this.playableLiveDataProvider = playableLiveDataProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // Provider calls are evaluated left to right, so dependencies are created in
    // constructor-parameter order, and a provider that throws stops construction before the later
    // providers are called.
    return newInstance(appContextProvider.get(), channelRepositoryProvider.get(), pinBusProvider.get(), mainRxBusProvider.get(), pinInfoProvider.get(), playableFactoryProvider.get(), stringProvider.get(), playableLiveDataProvider.get(), timeInfoProvider.get(), mediaControllerProvider.get());
  }

  /**
   * A static equivalent of the constructor with no caching, so each call returns a new factory
   * holding the given providers.
   */
  public static ChannelsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<PinBus> pinBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<PinInfo> pinInfoProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<StringProvider> stringProvider,
      Provider<PlayableLiveDataProvider> playableLiveDataProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<MediaController> mediaControllerProvider) {
    return new ChannelsViewModel_Factory(appContextProvider, channelRepositoryProvider, pinBusProvider, mainRxBusProvider, pinInfoProvider, playableFactoryProvider, stringProvider, playableLiveDataProvider, timeInfoProvider, mediaControllerProvider);
  }

  /**
   * Bypasses the providers and builds the ViewModel from dependencies the caller has already
   * built, passed in the same order as the ViewModel constructor.
   */
  public static ChannelsViewModel newInstance(Context appContext,
      ChannelRepository channelRepository, PinBus pinBus, MainRxBus mainRxBus, PinInfo pinInfo,
      PlayableFactory playableFactory, StringProvider stringProvider,
      PlayableLiveDataProvider playableLiveDataProvider, TimeInfo timeInfo,
      MediaController mediaController) {
    return new ChannelsViewModel(appContext, channelRepository, pinBus, mainRxBus, pinInfo, playableFactory, stringProvider, playableLiveDataProvider, timeInfo, mediaController);
  }
}
