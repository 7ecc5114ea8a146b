/*
 * Builds CalendarSheetManager from six injected collaborators: string lookup, two calendar
 * adapters, EPG edge and time information, and scrim state. create() stores one provider per
 * dependency. Every get() then asks each provider for a value and passes the six values by
 * position to newInstance, which calls the constructor. The factory holds no other state, so any
 * caching of the dependencies is up to the providers themselves.
 */
package cz.garrolix.android.screens.calendar;

import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.screens.calendar.adapter.CalendarPagingAdapter;
import cz.garrolix.android.screens.calendar.adapter.DayNameAdapter;
import cz.garrolix.android.ui.sheet.ScrimState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarSheetManager_Factory implements Factory<CalendarSheetManager> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<DayNameAdapter> dayNameAdapterProvider;

  private final Provider<CalendarPagingAdapter> calendarPagingAdapterProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ScrimState> scrimStateProvider;

  // Stores the providers without calling them, so no dependency is created until get() runs.
  public CalendarSheetManager_Factory(Provider<StringProvider> stringProvider,
      Provider<DayNameAdapter> dayNameAdapterProvider,
      Provider<CalendarPagingAdapter> calendarPagingAdapterProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<ScrimState> scrimStateProvider) {
    this.stringProvider = stringProvider;
    this.dayNameAdapterProvider = dayNameAdapterProvider;
    this.calendarPagingAdapterProvider = calendarPagingAdapterProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.scrimStateProvider = scrimStateProvider;
  }

  @Override
  public CalendarSheetManager get() {
    // Providers are queried in field order because Java evaluates arguments left to right. Every
    // call makes six fresh provider requests, so a manager never receives values captured earlier
    // by this factory.
    return newInstance(stringProvider.get(), dayNameAdapterProvider.get(), calendarPagingAdapterProvider.get(), epgEdgeInfoProvider.get(), timeInfoProvider.get(), scrimStateProvider.get());
  }

  public static CalendarSheetManager_Factory create(Provider<StringProvider> stringProvider,
      Provider<DayNameAdapter> dayNameAdapterProvider,
      Provider<CalendarPagingAdapter> calendarPagingAdapterProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<ScrimState> scrimStateProvider) {
    return new CalendarSheetManager_Factory(stringProvider, dayNameAdapterProvider, calendarPagingAdapterProvider, epgEdgeInfoProvider, timeInfoProvider, scrimStateProvider);
  }

  // Parameter order here must match both get() and the CalendarSheetManager constructor, because
  // the values are passed purely by position.
  public static CalendarSheetManager newInstance(StringProvider stringProvider,
      DayNameAdapter dayNameAdapter, CalendarPagingAdapter calendarPagingAdapter,
      EpgEdgeInfo epgEdgeInfo, TimeInfo timeInfo, ScrimState scrimState) {
    return new CalendarSheetManager(stringProvider, dayNameAdapter, calendarPagingAdapter, epgEdgeInfo, timeInfo, scrimState);
  }
}
