package cz.garrolix.android.entities

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The server's clock (api/time): its current time and, when it sends one, its time zone id (e.g.
 * "Europe/Prague").
 */
data class Time(
    val time: DateTime,
    val timeZone: String? = null
) {
    /**
     * Null when no zone is sent or the id is unknown.
     */
    val dateTimeZone: DateTimeZone?
        get() = timeZone?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() }
}
