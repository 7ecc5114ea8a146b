@file:JvmName("EpgCalendarMonthKt")

package cz.garrolix.android.entities.epg

import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * The days of one calendar page in whole weeks from Monday: the month of [firstDayOfMonth] with the
 * days of the neighbouring months that share its first and last week. A day is available when it
 * lies between the EPG's edges (by date), selected when it is [selectedDay]'s date.
 */
@Suppress("UNUSED_PARAMETER")
fun buildCalendarMonth(
    index: Int,
    firstDayOfMonth: DateTime,
    epgEdgeInfo: EpgEdgeInfo,
    timeInfo: TimeInfo,
    selectedDay: DateTime
): List<EpgCalendarDay> {
    val monthStart = firstDayOfMonth.withTimeAtStartOfDay().withDayOfMonth(1)
    val gridStart = monthStart.minusDays(monthStart.dayOfWeek - DateTimeConstants.MONDAY)
    val monthEnd = monthStart.plusMonths(1).minusDays(1)
    val gridEnd = monthEnd.plusDays(DateTimeConstants.SUNDAY - monthEnd.dayOfWeek)
    val today = timeInfo.now.toLocalDate()
    val left = epgEdgeInfo.leftEdge.toLocalDate()
    val right = epgEdgeInfo.rightEdge.toLocalDate()
    val selected = selectedDay.toLocalDate()
    return generateSequence(gridStart) { it.plusDays(1) }
        .takeWhile { !it.isAfter(gridEnd) }
        .map { day ->
            val date = day.toLocalDate()
            EpgCalendarDay(
                day = day,
                isSelected = date == selected,
                isToday = date == today,
                isAvailable = !date.isBefore(left) && !date.isAfter(right)
            )
        }
        .toList()
}
