/*
 * Builds AlertViewModel instances from six providers: the bus, the alert screen arguments, two
 * reporters and two repositories. create() captures the providers, and each get() resolves all six
 * in parameter order. It passes them to newInstance, which calls the constructor, so every call
 * yields a new view model. newInstance can also be called directly with values that are already
 * resolved, bypassing the providers.
 */
package cz.garrolix.android.screens.alert;

import cz.garrolix.android.collector.reporter.AlertReporter;
import cz.garrolix.android.collector.reporter.PreFlightReporter;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.screens.alert.args.AlertScreenArgsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<AlertScreenArgsProvider> alertScreenArgsProvider;

  private final Provider<PreFlightReporter> preFlightReporterProvider;

  private final Provider<AlertReporter> alertReporterProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public AlertViewModel_Factory(Provider<MainRxBus> mainRxBusProvider,
      Provider<AlertScreenArgsProvider> alertScreenArgsProvider,
      Provider<PreFlightReporter> preFlightReporterProvider,
      Provider<AlertReporter> alertReporterProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.alertScreenArgsProvider = alertScreenArgsProvider;
    this.preFlightReporterProvider = preFlightReporterProvider;
    this.alertReporterProvider = alertReporterProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Nothing is cached between calls, because every get() asks each provider again. Whether the
   * dependencies are shared therefore depends only on how those providers are scoped.
   */
  @Override
  public AlertViewModel get() {
    return newInstance(mainRxBusProvider.get(), alertScreenArgsProvider.get(), preFlightReporterProvider.get(), alertReporterProvider.get(), miscRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static AlertViewModel_Factory create(Provider<MainRxBus> mainRxBusProvider,
      Provider<AlertScreenArgsProvider> alertScreenArgsProvider,
      Provider<PreFlightReporter> preFlightReporterProvider,
      Provider<AlertReporter> alertReporterProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AlertViewModel_Factory(mainRxBusProvider, alertScreenArgsProvider, preFlightReporterProvider, alertReporterProvider, miscRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Forwards the arguments unchanged, in the order the AlertViewModel constructor expects. Adding
   * or reordering a constructor parameter requires matching changes here, in get() and in
   * create().
   */
  public static AlertViewModel newInstance(MainRxBus mainRxBus,
      AlertScreenArgsProvider alertScreenArgsProvider, PreFlightReporter preFlightReporter,
      AlertReporter alertReporter, MiscRepository miscRepository, UserRepository userRepository) {
    return new AlertViewModel(mainRxBus, alertScreenArgsProvider, preFlightReporter, alertReporter, miscRepository, userRepository);
  }
}
