/*
 * Fills the injected fields of MainActivityV2 by direct assignment. The injector holds five
 * providers. injectMembers asks each one for a value once per call, in a fixed order: common,
 * calendar sheet manager, catalog view model factory, event bus, deep link resolver. It hands each
 * value to a static setter that writes one field of the activity. Because the setters assign
 * fields directly, the target fields must be visible to this package rather than private. The
 * static setters can also be called alone to set a single field without touching the others.
 */
package cz.garrolix.android.activity.v2;

import cz.garrolix.android.activity.common.MainActivityCommon;
import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.mobile.core.flow.MainEventBus;
import cz.garrolix.android.screens.calendar.CalendarSheetManager;
import cz.garrolix.android.screens.catalog.CatalogViewModel;
import cz.garrolix.android.util.MainDeepLinkResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityV2_MembersInjector implements MembersInjector<MainActivityV2> {
  private final Provider<MainActivityCommon> commonProvider;

  private final Provider<CalendarSheetManager> calendarSheetManagerProvider;

  /**
   * Holds a provider of the nested Factory type, not of CatalogViewModel itself, so the activity
   * receives an object for making view models rather than a ready-made view model.
   */
  private final Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider;

  private final Provider<MainEventBus> mainEventBusProvider;

  private final Provider<MainDeepLinkResolver> mainDeepLinkResolverProvider;

  public MainActivityV2_MembersInjector(Provider<MainActivityCommon> commonProvider,
      Provider<CalendarSheetManager> calendarSheetManagerProvider,
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider,
      Provider<MainEventBus> mainEventBusProvider,
      Provider<MainDeepLinkResolver> mainDeepLinkResolverProvider) {
    this.commonProvider = commonProvider;
    this.calendarSheetManagerProvider = calendarSheetManagerProvider;
    this.catalogViewModelFactoryProvider = catalogViewModelFactoryProvider;
    this.mainEventBusProvider = mainEventBusProvider;
    this.mainDeepLinkResolverProvider = mainDeepLinkResolverProvider;
  }

  public static MembersInjector<MainActivityV2> create(Provider<MainActivityCommon> commonProvider,
      Provider<CalendarSheetManager> calendarSheetManagerProvider,
      Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider,
      Provider<MainEventBus> mainEventBusProvider,
      Provider<MainDeepLinkResolver> mainDeepLinkResolverProvider) {
    return new MainActivityV2_MembersInjector(commonProvider, calendarSheetManagerProvider, catalogViewModelFactoryProvider, mainEventBusProvider, mainDeepLinkResolverProvider);
  }

  @Override
  public void injectMembers(MainActivityV2 instance) {
    // Values are fetched here rather than in the constructor, so each injection gets whatever the
    // providers return at that moment. If a provider throws, the fields set before it keep their
    // new values and the later ones are left untouched.
    injectCommon(instance, commonProvider.get());
    injectCalendarSheetManager(instance, calendarSheetManagerProvider.get());
    injectCatalogViewModelFactory(instance, catalogViewModelFactoryProvider.get());
    injectMainEventBus(instance, mainEventBusProvider.get());
    injectMainDeepLinkResolver(instance, mainDeepLinkResolverProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, null included, so calling
   * injectMembers twice replaces every previously injected value.
   */
  public static void injectCommon(MainActivityV2 instance, MainActivityCommon common) {
    instance.common = common;
  }

  public static void injectCalendarSheetManager(MainActivityV2 instance,
      CalendarSheetManager calendarSheetManager) {
    instance.calendarSheetManager = calendarSheetManager;
  }

  public static void injectCatalogViewModelFactory(MainActivityV2 instance,
      CatalogViewModel.Factory catalogViewModelFactory) {
    instance.catalogViewModelFactory = catalogViewModelFactory;
  }

  public static void injectMainEventBus(MainActivityV2 instance, MainEventBus mainEventBus) {
    instance.mainEventBus = mainEventBus;
  }

  public static void injectMainDeepLinkResolver(MainActivityV2 instance,
      MainDeepLinkResolver mainDeepLinkResolver) {
    instance.mainDeepLinkResolver = mainDeepLinkResolver;
  }

  public static void injectMainRxBus(MainActivityV2 instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectAccountInfo(MainActivityV2 instance, AccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }
}
