/*
 * Checks two text helpers with a fake string provider: the remaining-time label for a count of
 * minutes, and the title for a day relative to now.
 */
package cz.garrolix.android.util

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {
    private val stringProvider = FakeStringProvider()

    @Test
    fun remainingTimeRoundsEachUnitUp() {
        // Each unit rounds up: 61 minutes gives 2 hours and 1441 gives 2 days, while exactly 1440
        // stays 1 day.
        assertEquals("< 1 minutes", formatRemainingTimeText(stringProvider, 0))
        assertEquals("59 minutes", formatRemainingTimeText(stringProvider, 59))
        assertEquals("2 hours", formatRemainingTimeText(stringProvider, 61))
        assertEquals("1 days", formatRemainingTimeText(stringProvider, 1440))
        assertEquals("2 days", formatRemainingTimeText(stringProvider, 1441))
    }

    @Test
    fun dayTitleNamesNeighbouringDaysElseTheWeekdayAndDate() {
        val timeInfo = TimeInfo()
        val now = timeInfo.now
        assertEquals("Today", getDayTitle(stringProvider, now.withTime(23, 0, 0, 0), timeInfo))
        assertEquals("Yesterday", getDayTitle(stringProvider, now.minusDays(1), timeInfo))
        assertEquals("Tomorrow", getDayTitle(stringProvider, now.plusDays(1), timeInfo))
        // A fixed Monday far from today is neither today nor a neighbouring day, so its title is
        // the weekday with day and month.
        val monday = DateTime(2030, 1, 7, 12, 0, now.zone)
        assertEquals("Monday, 07. 01.", getDayTitle(stringProvider, monday, timeInfo))
    }
}
