/*
 * Joda-Time helpers that compare instants and turn durations into clock texts or hour-and-minute
 * texts. The hour-and-minute texts use StringProvider's shortcuts, and the JvmName variants give
 * Java distinct names for the extension forms.
 */
@file:JvmName("TimeExtensions")

package cz.garrolix.android.common.extensions

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.ReadableInstant

/**
 * Whole seconds since the epoch.
 */
fun DateTime.getSeconds(): Long = millis / 1000

fun ReadableInstant.isEqualOrAfter(other: ReadableInstant): Boolean = !isBefore(other)

fun ReadableInstant.isEqualOrBefore(other: ReadableInstant): Boolean = !isAfter(other)

/**
 * Whether this is on the same calendar day as [now] (in this time's zone).
 */
fun DateTime.isToday(now: DateTime): Boolean =
    withTimeAtStartOfDay() == now.withZone(zone).withTimeAtStartOfDay()

/**
 * "01:02:03" with [withHours], "62:03" without.
 */
fun Duration.print(withHours: Boolean): String {
    // A negative duration prints as zero.
    val totalSeconds = standardSeconds.coerceAtLeast(0)
    // For example, 3723 s gives 01:02:03 with hours, and 62:03 without, since the minutes are then
    // not wrapped at 60.
    val seconds = totalSeconds % 60
    return if (withHours) {
        "%02d:%02d:%02d".format(totalSeconds / 3600, (totalSeconds / 60) % 60, seconds)
    } else {
        "%02d:%02d".format(totalSeconds / 60, seconds)
    }
}

/**
 * "1 h 30 min", "2 h", "45 min"; null for less than a minute.
 */
fun printHoursMinutesOrNull(duration: Duration, stringProvider: StringProvider): String? {
    val hours = duration.standardHours
    // Counts only the minutes beyond the whole hours, so 90 minutes gives 1 h and 30 min.
    val minutes = duration.standardMinutes % 60
    return when {
        // Negative durations also land here and give null.
        hours <= 0 && minutes <= 0 -> null
        hours <= 0 -> stringProvider.translate(Translation.MINUTE_SHORTCUT, minutes.toInt())
        minutes <= 0 -> stringProvider.translate(Translation.HOUR_SHORTCUT, hours.toInt())
        else -> stringProvider.translate(Translation.HOUR_SHORTCUT, hours.toInt()) + " " +
            stringProvider.translate(Translation.MINUTE_SHORTCUT, minutes.toInt())
    }
}

/**
 * Java sees this as printHoursMinutesOrNullExtension, because the top-level function of the same
 * name already takes the duration as its first argument.
 */
@JvmName("printHoursMinutesOrNullExtension")
fun Duration.printHoursMinutesOrNull(stringProvider: StringProvider): String? =
    printHoursMinutesOrNull(this, stringProvider)

/**
 * As [printHoursMinutesOrNull], with "0 min" for less than a minute.
 */
fun printHoursMinutesOrZero(duration: Duration, stringProvider: StringProvider): String =
    printHoursMinutesOrNull(duration, stringProvider) ?: printZeroMinutes(stringProvider)

@JvmName("printHoursMinutesOrZeroExtension")
fun Duration.printHoursMinutesOrZero(stringProvider: StringProvider): String =
    printHoursMinutesOrZero(this, stringProvider)

/**
 * Serves durations under a minute, where the shared printer returns null.
 */
fun printZeroMinutes(stringProvider: StringProvider): String =
    stringProvider.translate(Translation.MINUTE_SHORTCUT, 0)
