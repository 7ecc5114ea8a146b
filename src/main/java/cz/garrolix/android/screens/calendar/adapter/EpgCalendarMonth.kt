/*
 * One page of the calendar: its position, used as the diff key, and its days.
 */
package cz.garrolix.android.screens.calendar.adapter

import cz.garrolix.android.entities.epg.EpgCalendarDay

data class EpgCalendarMonth(
    val position: Int,
    val days: List<EpgCalendarDay>
)
