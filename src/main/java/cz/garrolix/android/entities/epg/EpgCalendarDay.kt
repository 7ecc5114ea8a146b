package cz.garrolix.android.entities.epg

import org.joda.time.DateTime

/**
 * A day of the EPG calendar; [isAvailable] when the EPG holds it.
 */
data class EpgCalendarDay(
    val day: DateTime,
    val isSelected: Boolean,
    val isToday: Boolean,
    val isAvailable: Boolean
)
