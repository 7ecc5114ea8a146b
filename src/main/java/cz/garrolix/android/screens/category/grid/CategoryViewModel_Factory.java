/*
 * Builds CategoryViewModel instances by combining four runtime values with eight dependencies
 * taken from injected Providers. The four runtime values are category id, name, position in
 * catalog and catalog id. The constructor only stores the Providers. Each get call asks every
 * Provider for an instance at that moment, so whether view models share an object depends on how
 * that Provider is scoped. Both get and outside callers end in newInstance, the one place that
 * fixes the order of CategoryViewModel's constructor arguments.
 */
package cz.garrolix.android.screens.category.grid;

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.repository.ContentRepository;

import javax.inject.Provider;

public final class CategoryViewModel_Factory {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Stores the Providers without calling any of them, so no dependency is created until get runs.
   */
  public CategoryViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinInfo> pinInfoProvider,
      Provider<PinBus> pinBusProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.pinBusProvider = pinBusProvider;
    this.availabilityViewDataUtilProvider = availabilityViewDataUtilProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The runtime arguments must follow newInstance's order, with the position before catalogId.
   * CategoryViewModel.Factory.create takes catalogId before the position, so its adapter reorders
   * them before calling here.
   */
  public CategoryViewModel get(String categoryId, String categoryName,
      int categoryPositionInCatalog, String catalogId) {
    // Provider calls run left to right in field order. If one throws, the view model is never
    // constructed, and runtime values, null included, are passed through unchanged.
    return newInstance(categoryId, categoryName, categoryPositionInCatalog, catalogId, contentRepositoryProvider.get(), mainRxBusProvider.get(), mainEventBusProvider.get(), timeInfoProvider.get(), pinInfoProvider.get(), pinBusProvider.get(), availabilityViewDataUtilProvider.get(), stringProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the Providers in the same order.
   */
  public static CategoryViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<MainEventBus> mainEventBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinInfo> pinInfoProvider,
      Provider<PinBus> pinBusProvider,
      Provider<AvailabilityViewDataUtil> availabilityViewDataUtilProvider,
      Provider<StringProvider> stringProvider) {
    return new CategoryViewModel_Factory(contentRepositoryProvider, mainRxBusProvider, mainEventBusProvider, timeInfoProvider, pinInfoProvider, pinBusProvider, availabilityViewDataUtilProvider, stringProvider);
  }

  /**
   * Uses no Provider, so code holding concrete dependencies can build a view model directly.
   * Arguments reach CategoryViewModel's constructor in exactly this order.
   */
  public static CategoryViewModel newInstance(String categoryId, String categoryName,
      int categoryPositionInCatalog, String catalogId, ContentRepository contentRepository,
      MainRxBus mainRxBus, MainEventBus mainEventBus, TimeInfo timeInfo, PinInfo pinInfo,
      PinBus pinBus, AvailabilityViewDataUtil availabilityViewDataUtil,
      StringProvider stringProvider) {
    return new CategoryViewModel(categoryId, categoryName, categoryPositionInCatalog, catalogId, contentRepository, mainRxBus, mainEventBus, timeInfo, pinInfo, pinBus, availabilityViewDataUtil, stringProvider);
  }
}
