/*
 * Fills the two injectable fields of an EpgFragment, its MainRxBus and its CalendarSheetManager,
 * from Dagger providers. injectMembers pulls one value from each provider on every call and passes
 * it to a static setter. Code that already holds the values can call the static setters directly
 * and skip the providers.
 */
package cz.garrolix.android.screens.epg;

import cz.garrolix.android.mobile.core.util.MainRxBus;
import cz.garrolix.android.screens.calendar.CalendarSheetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<CalendarSheetManager> calendarSheetManagerProvider;

  public EpgFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<CalendarSheetManager> calendarSheetManagerProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.calendarSheetManagerProvider = calendarSheetManagerProvider;
  }

  public static MembersInjector<EpgFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<CalendarSheetManager> calendarSheetManagerProvider) {
    return new EpgFragment_MembersInjector(mainRxBusProvider, calendarSheetManagerProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // The bus is set before the calendar manager. Each call asks the providers again, so the scope
    // of each provider decides whether the instance is shared or new.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectCalendarSheetManager(instance, calendarSheetManagerProvider.get());
  }

  public static void injectMainRxBus(EpgFragment instance, MainRxBus mainRxBus) {
    // This is a direct field write, so the field must not be private or final, since this class
    // sits in EpgFragment's package.
    instance.mainRxBus = mainRxBus;
  }

  public static void injectCalendarSheetManager(EpgFragment instance,
      CalendarSheetManager calendarSheetManager) {
    instance.calendarSheetManager = calendarSheetManager;
  }
}
