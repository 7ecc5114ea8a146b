/*
 * Turns time values into translated text: a rough remaining-time label and a day title relative to
 * now.
 */
package cz.garrolix.android.util

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.dayNameTranslations
import cz.garrolix.android.common.translations.Translation
import org.joda.time.DateTime
import kotlin.math.ceil

/**
 * Hours and days round up, so 61 minutes gives 2 hours and 1441 minutes gives 2 days. 0 shows as
 * less than one minute. Negative values fall to the days branch.
 */
fun formatRemainingTimeText(stringProvider: StringProvider, minutes: Int): String =
    when (minutes) {
        0 -> "< " + stringProvider.translate(Translation.MINUTES_PLURAL, 1)
        in 1..59 -> stringProvider.translate(Translation.MINUTES_PLURAL, minutes)
        in 60..1439 -> stringProvider.translate(Translation.HOURS_PLURAL, ceil(minutes / 60.0).toInt())
        else -> stringProvider.translate(Translation.DAYS_PLURAL, ceil(minutes / (60.0 * 24.0)).toInt())
    }

/**
 * Dates are compared at their start of day, so any two times on the same date match. Joda's
 * dayOfWeek runs from 1 for Monday to 7 for Sunday, so the name list is indexed from Monday at 0,
 * followed by the date as day and month.
 */
fun getDayTitle(stringProvider: StringProvider, day: DateTime, timeInfo: TimeInfo): String {
    val now = timeInfo.now
    return when {
        day.withTimeAtStartOfDay().isEqual(now.withTimeAtStartOfDay()) ->
            stringProvider.translate(Translation.TODAY)
        day.withTimeAtStartOfDay().isEqual(now.minusDays(1).withTimeAtStartOfDay()) ->
            stringProvider.translate(Translation.YESTERDAY)
        day.withTimeAtStartOfDay().isEqual(now.plusDays(1).withTimeAtStartOfDay()) ->
            stringProvider.translate(Translation.TOMORROW)
        else ->
            stringProvider.translate(dayNameTranslations[day.dayOfWeek - 1]) + ", " + day.toString("dd. MM.")
    }
}
