/*
 * Checks the server-time synchronisation that TimeUtil writes into the shared TimeInfo, and the
 * duration print helpers. Right after init, no time difference is known. Synchronizing with a
 * server time and zone yields the offset, the zone of now, and remaining-time calculations.
 */
package cz.garrolix.android.common.time

import cz.garrolix.android.common.extensions.print
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.printHoursMinutesOrZero
import cz.garrolix.android.common.translations.FakeStringProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeInfoTest {

    @Test
    fun synchronizedClockFollowsTheServerInTheUsedZone() {
        val timeInfo = TimeInfo()
        val timeUtil = TimeUtil(timeInfo)
        timeUtil.init()
        assertNull(timeInfo.getTimeDiffMs())

        val zone = DateTimeZone.forID("Europe/Prague")
        // A server clock two hours ahead gives about 7,200,000 ms. The range allows 10 s either
        // way for the test's own run time.
        timeUtil.synchronizeTime(DateTime.now().plusHours(2), zone)
        timeUtil.usedTimeZone = zone

        val diff = timeInfo.getTimeDiffMs()!!
        assertTrue(diff in 7_190_000L..7_210_000L)
        assertEquals(zone, timeInfo.now.zone)
        assertEquals(zone, timeUtil.serverTimeZone)
        // Ten minutes past the synchronised now leaves between 595 and 600 whole seconds, allowing
        // for elapsed time.
        val remaining = timeInfo.getRemainingTime(timeInfo.now.plusMinutes(10)).standardSeconds
        assertTrue(remaining in 595L..600L)
        timeUtil.init()
    }

    @Test
    fun durationsPrintAsClockAndAsShortHoursMinutes() {
        val provider = FakeStringProvider()
        // 3723 s is 1 h 2 min 3 s. With true, the hours are shown separately. With false, the
        // minutes run past 60, giving 62:03.
        assertEquals("01:02:03", Duration.standardSeconds(3723).print(true))
        assertEquals("62:03", Duration.standardSeconds(3723).print(false))
        assertEquals("1 h 2 min", Duration.standardSeconds(3723).printHoursMinutesOrNull(provider))
        assertEquals("2 h", Duration.standardHours(2).printHoursMinutesOrNull(provider))
        // Under a minute there is no hour or minute to print. The OrNull form returns null, and
        // the OrZero form prints 0 min.
        assertNull(Duration.standardSeconds(59).printHoursMinutesOrNull(provider))
        assertEquals("0 min", Duration.standardSeconds(59).printHoursMinutesOrZero(provider))
    }
}
