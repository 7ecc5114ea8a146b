/*
 * Builds ListViewViewModel instances by combining three runtime values with eleven dependencies
 * drawn from injected Providers. The runtime values are an id, a SourcePlay and a home-screen play
 * collector record. The constructor only keeps the Providers. Each get call asks all eleven for an
 * instance at that moment, so sharing between view models follows each Provider's own scoping.
 * Every path, through get or called directly, ends in newInstance, which alone fixes the order of
 * ListViewViewModel's constructor arguments. Adding or removing a dependency therefore means
 * changing the fields, both constructors' parameter lists, get and newInstance together.
 */
package cz.garrolix.android.screens.category.list;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.app_common.util.ListViewMapper;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.ShadowOverlayUtils;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.InvalidationService;
import cz.garrolix.android.util.VibrationManager;
import cz.garrolix.android.utils.ToastFactory;
import cz.garrolix.android.utils.collector.PlayCollectorData;
import cz.garrolix.android.utils.collector.SourcePlay;

import javax.inject.Provider;

public final class ListViewViewModel_Factory {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<VibrationManager> vibrationManagerProvider;

  private final Provider<ListViewMapper> listViewMapperProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<InvalidationService> invalidationServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Keeps the eleven Providers without calling any of them, so building this factory creates none
   * of the dependencies.
   */
  public ListViewViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<VibrationManager> vibrationManagerProvider,
      Provider<ListViewMapper> listViewMapperProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<Preferences> preferencesProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.vibrationManagerProvider = vibrationManagerProvider;
    this.listViewMapperProvider = listViewMapperProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
    this.stringProvider = stringProvider;
    this.invalidationServiceProvider = invalidationServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Asks each Provider for an instance once per call, left to right in field order. A Provider
   * that throws aborts creation before ListViewViewModel's constructor runs. The three runtime
   * values pass through untouched, so a null id or SourcePlay reaches the view model as null.
   */
  public ListViewViewModel get(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay) {
    return newInstance(id, sourcePlay, homeScreenPlay, contentRepositoryProvider.get(), vibrationManagerProvider.get(), listViewMapperProvider.get(), mainEventBusProvider.get(), toastFactoryProvider.get(), mainRxBusProvider.get(), shadowOverlayUtilsProvider.get(), availabilityViewDataUtilProvider.get(), stringProvider.get(), invalidationServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the Providers in the same order.
   */
  public static ListViewViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<VibrationManager> vibrationManagerProvider,
      Provider<ListViewMapper> listViewMapperProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<ToastFactory> toastFactoryProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<Preferences> preferencesProvider) {
    return new ListViewViewModel_Factory(contentRepositoryProvider, vibrationManagerProvider, listViewMapperProvider, mainEventBusProvider, toastFactoryProvider, mainRxBusProvider, shadowOverlayUtilsProvider, availabilityViewDataUtilProvider, stringProvider, invalidationServiceProvider, preferencesProvider);
  }

  /**
   * Uses no Provider, so code holding concrete dependencies can build a view model directly. The
   * first three parameters are the runtime values, and the rest are the dependencies in field
   * order.
   */
  public static ListViewViewModel newInstance(String id, SourcePlay sourcePlay,
      PlayCollectorData.HomeScreenPlayCollectorData homeScreenPlay,
      ContentRepository contentRepository, VibrationManager vibrationManager,
      ListViewMapper listViewMapper, MainEventBus mainEventBus, ToastFactory toastFactory,
      MainRxBus mainRxBus, ShadowOverlayUtils shadowOverlayUtils,
      AvailabilityViewDataUtil availabilityViewDataUtil, StringProvider stringProvider,
      InvalidationService invalidationService, Preferences preferences) {
    return new ListViewViewModel(id, sourcePlay, homeScreenPlay, contentRepository, vibrationManager, listViewMapper, mainEventBus, toastFactory, mainRxBus, shadowOverlayUtils, availabilityViewDataUtil, stringProvider, invalidationService, preferences);
  }
}
