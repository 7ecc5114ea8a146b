/*
 * Builds a ChannelsViewModel for the bottom-navigation channels screen from eight dependencies,
 * each held behind a javax.inject Provider. The constructor or the static create method stores the
 * providers, and get later asks every provider for a value and passes the results to newInstance,
 * which calls the ViewModel constructor. Callers that already hold the dependencies can use
 * newInstance directly. Every get call constructs a new ViewModel, and whether the dependencies
 * inside it are shared depends only on what each provider returns.
 */
package cz.garrolix.android.screens.channels.bottom_navigation;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  /**
   * Only providers are stored, so no dependency is created until get runs, and each get asks the
   * providers again.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayableLiveDataProvider> playableLiveDataProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public ChannelsViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableLiveDataProvider> playableLiveDataProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.stringProvider = stringProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playableLiveDataProvider = playableLiveDataProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // Provider calls are evaluated left to right, so dependencies are created in
    // constructor-parameter order, and a provider that throws stops construction before the later
    // providers are called.
    return newInstance(stringProvider.get(), channelRepositoryProvider.get(), playableLiveDataProvider.get(), timeInfoProvider.get(), channelPositionUtilProvider.get(), userRepositoryProvider.get(), mainRxBusProvider.get(), mediaControllerProvider.get());
  }

  /**
   * A static equivalent of the constructor with no caching, so each call returns a new factory
   * holding the given providers.
   */
  public static ChannelsViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableLiveDataProvider> playableLiveDataProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new ChannelsViewModel_Factory(stringProvider, channelRepositoryProvider, playableLiveDataProvider, timeInfoProvider, channelPositionUtilProvider, userRepositoryProvider, mainRxBusProvider, mediaControllerProvider);
  }

  /**
   * Bypasses the providers and builds the ViewModel from dependencies the caller has already
   * built, passed in constructor order.
   */
  public static ChannelsViewModel newInstance(StringProvider stringProvider,
      ChannelRepository channelRepository, PlayableLiveDataProvider playableLiveDataProvider,
      TimeInfo timeInfo, ChannelPositionUtil channelPositionUtil, UserRepository userRepository,
      MainRxBus mainRxBus, MediaController mediaController) {
    return new ChannelsViewModel(stringProvider, channelRepository, playableLiveDataProvider, timeInfo, channelPositionUtil, userRepository, mainRxBus, mediaController);
  }
}
