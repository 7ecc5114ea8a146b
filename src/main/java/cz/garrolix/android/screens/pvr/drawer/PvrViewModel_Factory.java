/*
 * Builds PvrViewModel objects from eight providers covering MainRxBus, the PVR, channel, event and
 * series repositories, PlayableFactory, ToastFactory and StringProvider. The constructor or create
 * stores the providers. get pulls one value from each and forwards them to newInstance, which
 * passes them straight to the PvrViewModel constructor in the same order. Nothing is cached here,
 * so each get call yields a new view model.
 */
package cz.garrolix.android.screens.pvr.drawer;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.EventRepository;
import cz.garrolix.android.repository.PvrRepository;
import cz.garrolix.android.repository.SeriesRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the component can hold it as a Provider of PvrViewModel and call
 * get whenever a view model is requested.
 */
public final class PvrViewModel_Factory implements Factory<PvrViewModel> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<PvrRepository> pvrRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public PvrViewModel_Factory(Provider<MainRxBus> mainRxBusProvider,
      Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.pvrRepositoryProvider = pvrRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PvrViewModel get() {
    // Provider order must match the newInstance parameters. Java evaluates the arguments left to
    // right, so the MainRxBus provider is asked first and the string provider last. A provider
    // that throws stops the later ones from being asked.
    return newInstance(mainRxBusProvider.get(), pvrRepositoryProvider.get(), channelRepositoryProvider.get(), playableFactoryProvider.get(), toastFactoryProvider.get(), eventRepositoryProvider.get(), seriesRepositoryProvider.get(), stringProvider.get());
  }

  public static PvrViewModel_Factory create(Provider<MainRxBus> mainRxBusProvider,
      Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new PvrViewModel_Factory(mainRxBusProvider, pvrRepositoryProvider, channelRepositoryProvider, playableFactoryProvider, toastFactoryProvider, eventRepositoryProvider, seriesRepositoryProvider, stringProvider);
  }

  /**
   * Static entry for callers that already hold the eight dependencies. Every parameter has a
   * distinct type, so passing two of them in swapped positions fails to compile rather than
   * building a miswired view model.
   */
  public static PvrViewModel newInstance(MainRxBus mainRxBus, PvrRepository pvrRepository,
      ChannelRepository channelRepository, PlayableFactory playableFactory,
      ToastFactory toastFactory, EventRepository eventRepository,
      SeriesRepository seriesRepository, StringProvider stringProvider) {
    return new PvrViewModel(mainRxBus, pvrRepository, channelRepository, playableFactory, toastFactory, eventRepository, seriesRepository, stringProvider);
  }
}
