/*
 * Builds ReelsViewModel instances from sixteen dependencies held as Providers. The constructor, or
 * create, stores the providers once. Each get() call then queries every provider in one fixed
 * sequence and forwards the values to newInstance, which calls the view model constructor in the
 * same sequence. Because values are fetched on every get(), each call returns a new view model. An
 * unscoped provider may also hand out new dependency objects each time.
 */
package cz.garrolix.android.screens.reels;

import cz.garrolix.android.collector.reporter.FirstStreamReporter;
import cz.garrolix.android.collector.reporter.ReelsReporter;
import cz.garrolix.android.common.media.DrmPlayerDecorator;
import cz.garrolix.android.common.media.exoplayer.controller.QueueExoVideoController;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.ConnectionRegainedObserverFactory;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.AppRatingManager;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.reels.ReelsRepository;
import cz.garrolix.android.util.RefreshTracker;
import cz.garrolix.android.utils.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReelsViewModel_Factory implements Factory<ReelsViewModel> {
  // All provider fields are final and assigned only in the constructor. Each one is queried once
  // per get() call.
  private final Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider;

  // Holds a provider of the nested DrmPlayerDecorator.Factory type, not of DrmPlayerDecorator
  // itself.
  private final Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider;

  // Its value goes in as the third constructor argument, which is named controller in newInstance.
  private final Provider<QueueExoVideoController> controllerProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  private final Provider<FirstStreamReporter> firstStreamReporterProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<ReelsRepository> reelsRepositoryProvider;

  private final Provider<ReelsReporter> reelsReporterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<AppRatingManager> appRatingManagerProvider;

  // Despite its name, this is a Provider of StringProvider. Calling get() on it yields the
  // StringProvider value that is passed as the fifteenth argument.
  private final Provider<StringProvider> stringProvider;

  private final Provider<RefreshTracker> refreshTrackerProvider;

  public ReelsViewModel_Factory(
      Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider,
      Provider<QueueExoVideoController> controllerProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<FirstStreamReporter> firstStreamReporterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ReelsRepository> reelsRepositoryProvider,
      Provider<ReelsReporter> reelsReporterProvider, Provider<Preferences> preferencesProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<StringProvider> stringProvider, Provider<RefreshTracker> refreshTrackerProvider) {
    // Only stores references. No provider is queried here, so building the factory creates no
    // dependencies.
    this.connectionRegainedObserverFactoryProvider = connectionRegainedObserverFactoryProvider;
    this.drmPlayerDecoratorFactoryProvider = drmPlayerDecoratorFactoryProvider;
    this.controllerProvider = controllerProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
    this.firstStreamReporterProvider = firstStreamReporterProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.reelsRepositoryProvider = reelsRepositoryProvider;
    this.reelsReporterProvider = reelsReporterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.appRatingManagerProvider = appRatingManagerProvider;
    this.stringProvider = stringProvider;
    this.refreshTrackerProvider = refreshTrackerProvider;
  }

  @Override
  public ReelsViewModel get() {
    // Java evaluates these arguments left to right. If a provider throws, the providers after it
    // are never queried and no view model is created.
    return newInstance(connectionRegainedObserverFactoryProvider.get(), drmPlayerDecoratorFactoryProvider.get(), controllerProvider.get(), channelPositionUtilProvider.get(), firstStreamReporterProvider.get(), contentRepositoryProvider.get(), reelsRepositoryProvider.get(), reelsReporterProvider.get(), preferencesProvider.get(), mainRxBusProvider.get(), mainEventBusProvider.get(), timeInfoProvider.get(), netInfoProvider.get(), appRatingManagerProvider.get(), stringProvider.get(), refreshTrackerProvider.get());
  }

  // Static entry point that only wraps the given providers. Nothing is fetched until get() is
  // called on the returned factory.
  public static ReelsViewModel_Factory create(
      Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider,
      Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider,
      Provider<QueueExoVideoController> controllerProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<FirstStreamReporter> firstStreamReporterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<ReelsRepository> reelsRepositoryProvider,
      Provider<ReelsReporter> reelsReporterProvider, Provider<Preferences> preferencesProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<AppRatingManager> appRatingManagerProvider,
      Provider<StringProvider> stringProvider, Provider<RefreshTracker> refreshTrackerProvider) {
    return new ReelsViewModel_Factory(connectionRegainedObserverFactoryProvider, drmPlayerDecoratorFactoryProvider, controllerProvider, channelPositionUtilProvider, firstStreamReporterProvider, contentRepositoryProvider, reelsRepositoryProvider, reelsReporterProvider, preferencesProvider, mainRxBusProvider, mainEventBusProvider, timeInfoProvider, netInfoProvider, appRatingManagerProvider, stringProvider, refreshTrackerProvider);
  }

  // Lets callers that already hold all sixteen dependencies build a view model without providers.
  // get() also goes through here, so both paths construct the view model the same way.
  public static ReelsViewModel newInstance(
      ConnectionRegainedObserverFactory connectionRegainedObserverFactory,
      DrmPlayerDecorator.Factory drmPlayerDecoratorFactory, QueueExoVideoController controller,
      ChannelPositionUtil channelPositionUtil, FirstStreamReporter firstStreamReporter,
      ContentRepository contentRepository, ReelsRepository reelsRepository,
      ReelsReporter reelsReporter, Preferences preferences, MainRxBus mainRxBus,
      MainEventBus mainEventBus, TimeInfo timeInfo, NetInfo netInfo,
      AppRatingManager appRatingManager, StringProvider stringProvider,
      RefreshTracker refreshTracker) {
    // This argument order is the contract with ReelsViewModel's constructor. Adding or reordering
    // a dependency requires the same change in the fields, constructor, create, get and this
    // method.
    return new ReelsViewModel(connectionRegainedObserverFactory, drmPlayerDecoratorFactory, controller, channelPositionUtil, firstStreamReporter, contentRepository, reelsRepository, reelsReporter, preferences, mainRxBus, mainEventBus, timeInfo, netInfo, appRatingManager, stringProvider, refreshTracker);
  }
}
