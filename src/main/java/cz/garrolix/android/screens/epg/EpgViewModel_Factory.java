/*
 * Builds EpgViewModel instances for Dagger from fourteen collaborators: the app context, the EPG
 * and channel repositories, time and PIN helpers, preferences, two event buses, and toast and
 * string helpers. The constructor stores one provider per dependency. get resolves all fourteen in
 * the fixed constructor order and hands them to newInstance, which calls the view-model
 * constructor. create is a static shortcut for the constructor. newInstance lets code that already
 * holds the values build a view model without any providers.
 */
package cz.garrolix.android.screens.epg;

import android.content.Context;

import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg2.Epg2Repository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.screens.epg.provider.EpgNodesProvider;
import cz.garrolix.android.utils.ToastFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  /**
   * This is the Context that get hands to EpgViewModel as its appContext argument. The factory
   * itself never uses it.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Epg2Repository> epg2RepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Supplies the EpgNodesProvider that get passes on. EpgNodesProvider_Factory in this package
   * shows that one is built from a context, PinInfo and TimeInfo.
   */
  private final Provider<EpgNodesProvider> epgNodesProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  /**
   * This field lacks the Provider suffix the others use, yet it is still a Provider of
   * StringProvider. get calls get on it once per view model.
   */
  private final Provider<StringProvider> stringProvider;

  public EpgViewModel_Factory(Provider<Context> appContextProvider,
      Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<PinInfo> pinInfoProvider, Provider<Preferences> preferencesProvider,
      Provider<EpgNodesProvider> epgNodesProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider) {
    // The constructor only stores references and asks no provider for a value. Building the
    // factory is therefore cheap, and every dependency is created later, inside get.
    this.appContextProvider = appContextProvider;
    this.epg2RepositoryProvider = epg2RepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
    this.pinBusProvider = pinBusProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.preferencesProvider = preferencesProvider;
    this.epgNodesProvider = epgNodesProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public EpgViewModel get() {
    // Each provider is asked once per call, so every get returns a new EpgViewModel. All fourteen
    // parameter types differ, so passing arguments in the wrong order fails to compile instead of
    // handing over the wrong object.
    return newInstance(appContextProvider.get(), epg2RepositoryProvider.get(), channelRepositoryProvider.get(), timeInfoProvider.get(), playableFactoryProvider.get(), epgEdgeInfoProvider.get(), pinBusProvider.get(), pinInfoProvider.get(), preferencesProvider.get(), epgNodesProvider.get(), mainEventBusProvider.get(), mainRxBusProvider.get(), toastFactoryProvider.get(), stringProvider.get());
  }

  /**
   * Wraps the fourteen providers without resolving any of them. Nothing is fetched until get runs.
   */
  public static EpgViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<PinInfo> pinInfoProvider, Provider<Preferences> preferencesProvider,
      Provider<EpgNodesProvider> epgNodesProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new EpgViewModel_Factory(appContextProvider, epg2RepositoryProvider, channelRepositoryProvider, timeInfoProvider, playableFactoryProvider, epgEdgeInfoProvider, pinBusProvider, pinInfoProvider, preferencesProvider, epgNodesProvider, mainEventBusProvider, mainRxBusProvider, toastFactoryProvider, stringProvider);
  }

  /**
   * A plain constructor call with no checks of its own, so any null argument reaches EpgViewModel
   * unchanged.
   */
  public static EpgViewModel newInstance(Context appContext, Epg2Repository epg2Repository,
      ChannelRepository channelRepository, TimeInfo timeInfo, PlayableFactory playableFactory,
      EpgEdgeInfo epgEdgeInfo, PinBus pinBus, PinInfo pinInfo, Preferences preferences,
      EpgNodesProvider epgNodesProvider, MainEventBus mainEventBus, MainRxBus mainRxBus,
      ToastFactory toastFactory, StringProvider stringProvider) {
    return new EpgViewModel(appContext, epg2Repository, channelRepository, timeInfo, playableFactory, epgEdgeInfo, pinBus, pinInfo, preferences, epgNodesProvider, mainEventBus, mainRxBus, toastFactory, stringProvider);
  }
}
