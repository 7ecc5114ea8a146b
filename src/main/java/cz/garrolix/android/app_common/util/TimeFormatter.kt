/*
 * Turns a date into short, translated day labels for display. Each day method takes the current
 * day from TimeInfo and compares both values at the start of their day. A match gives the
 * translated today, yesterday or tomorrow word. Any other day gives a Joda date pattern,
 * optionally after a two-letter weekday. Time ranges are formatted without any translation.
 */
package cz.garrolix.android.app_common.util

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.getWeekOfDayText
import cz.garrolix.android.common.translations.tr
import javax.inject.Inject
import org.joda.time.DateTime

class TimeFormatter @Inject constructor(
    private val timeInfo: TimeInfo,
    private val stringProvider: StringProvider
)  {

    fun formatDayText(
        day: DateTime,
        format: String = "d.M.",
    ): String {
        // Cutting both values to midnight makes the comparison go by calendar day. For example,
        // 23:50 yesterday equals today.minusDays(1). Joda equality also compares chronology and
        // zone, so a day in another zone falls to the else branch.
        val today = timeInfo.now.withTimeAtStartOfDay()
        val dayToFormat = day.withTimeAtStartOfDay()

        // Today / Yesterday / Tomorrow 
        return when (dayToFormat) {
            today -> stringProvider.tr(Translation.TODAY)
            today.minusDays(1) -> stringProvider.tr(Translation.YESTERDAY)
            today.plusDays(1) -> stringProvider.tr(Translation.TOMORROW)
            else -> day.toString(format)
        }
    }

    fun formatDayTextWithDayName(
        day: DateTime,
        format: String = "d.M.",
    ): String {
        val today = timeInfo.now.withTimeAtStartOfDay()
        val dayToFormat = day.withTimeAtStartOfDay()

        // Today / Yesterday / Tomorrow
        return when (dayToFormat) {
            today -> stringProvider.tr(Translation.TODAY)
            today.minusDays(1) -> stringProvider.tr(Translation.YESTERDAY)
            today.plusDays(1) -> stringProvider.tr(Translation.TOMORROW)
            else -> "${getWeekOfDayText(day, stringProvider).take(2)} ${day.toString(format)}"
        }

    }

    fun formatDayTextWithDayNameDate(
        day: DateTime,
        format: String = "dd.MM.",
    ): String {
        val today = timeInfo.now.withTimeAtStartOfDay()
        // The date string uses the unmodified day, so a pattern with hours still shows the
        // original time.
        val dateString = day.toString(format)
        val dayToFormat = day.withTimeAtStartOfDay()

        // Today / Yesterday / Tomorrow, otherwise the shortened day name, each followed by the date
        return when (dayToFormat) {
            today -> "${stringProvider.tr(Translation.TODAY)} $dateString"
            today.minusDays(1) -> "${stringProvider.tr(Translation.YESTERDAY)} $dateString"
            today.plusDays(1) -> "${stringProvider.tr(Translation.TOMORROW)} $dateString"
            else -> "${getWeekOfDayText(day, stringProvider).take(2)} $dateString"
        }

    }

    /**
     * Both ends share one pattern, and their order is not checked.
     */
    fun formatTimeRange(startTime: DateTime, endTime: DateTime, format: String = "HH:mm"): String {
        return startTime.toString(format) + " - " + endTime.toString(format)
    }
}
