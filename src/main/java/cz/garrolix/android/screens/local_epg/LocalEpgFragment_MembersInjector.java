/*
 * Sets the five dependency fields of a LocalEpgFragment that already exists, under Dagger's
 * MembersInjector contract. One provider is kept for each field: bus, EPG adapter, time info,
 * strings and calendar sheet manager. injectMembers takes one value from each provider and passes
 * it to a static method that assigns the field. The static methods work on their own, so a single
 * field can be set without touching the other four.
 */
package cz.garrolix.android.screens.local_epg;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.components.view.adapter.LocalEpgAdapter;
import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.calendar.CalendarSheetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalEpgFragment_MembersInjector implements MembersInjector<LocalEpgFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<LocalEpgAdapter> localEpgAdapterProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<CalendarSheetManager> calendarManagerProvider;

  public LocalEpgFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<LocalEpgAdapter> localEpgAdapterProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider,
      Provider<CalendarSheetManager> calendarManagerProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.localEpgAdapterProvider = localEpgAdapterProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.stringProvider = stringProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  public static MembersInjector<LocalEpgFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<LocalEpgAdapter> localEpgAdapterProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider,
      Provider<CalendarSheetManager> calendarManagerProvider) {
    return new LocalEpgFragment_MembersInjector(mainRxBusProvider, localEpgAdapterProvider, timeInfoProvider, stringProvider, calendarManagerProvider);
  }

  /**
   * The fields are filled in a fixed order, and no field is read here. The order therefore only
   * decides when each provider's get() runs. A provider that throws stops the sequence and leaves
   * later fields unset.
   */
  @Override
  public void injectMembers(LocalEpgFragment instance) {
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectLocalEpgAdapter(instance, localEpgAdapterProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectCalendarManager(instance, calendarManagerProvider.get());
  }

  /**
   * The field is assigned directly, so each target field in LocalEpgFragment must stay non-private
   * and in this package.
   */
  public static void injectMainRxBus(LocalEpgFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectLocalEpgAdapter(LocalEpgFragment instance,
      LocalEpgAdapter localEpgAdapter) {
    instance.localEpgAdapter = localEpgAdapter;
  }

  public static void injectTimeInfo(LocalEpgFragment instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectStringProvider(LocalEpgFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * The provider field is named calendarManagerProvider, but the value it supplies is a
   * CalendarSheetManager stored in the fragment's calendarManager field.
   */
  public static void injectCalendarManager(LocalEpgFragment instance,
      CalendarSheetManager calendarManager) {
    instance.calendarManager = calendarManager;
  }
}
