/*
 * Parses JSON snippets into REST entities with one MoshiParser and checks the resulting fields,
 * including one serialise-and-reparse round trip.
 */
package cz.garrolix.android.entities

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.parser.MoshiParser
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wire forms the REST entities are read in: ISO date-times with offset, seconds, enum names. */
class MoshiParserTest {
    private val parser = MoshiParser()

    @Test
    fun timeKeepsItsInstantAndZoneThroughARoundTrip() {
        val time = parser.fromJson("""{"time":"2026-12-18T12:00:00.000+01:00","timeZone":"Europe/Prague"}""", Time::class.java)!!
        // Noon at +01:00 is 11:00 UTC, so the instant is compared as epoch millis whatever the
        // zone.
        assertEquals(DateTime(2026, 12, 18, 11, 0, DateTimeZone.UTC).millis, time.time.millis)
        assertEquals(DateTimeZone.forID("Europe/Prague"), time.dateTimeZone)
        // Writing the parsed Time back to JSON and reading it again must give an equal object.
        assertEquals(time, parser.fromJson(parser.parse(time, Time::class.java), Time::class.java))
    }

    @Test
    fun durationsAreSecondsAndMissingKeysTakeTheDefaults() {
        val series = parser.fromJson("""{"id":7,"recordedEpisodesDuration":5400}""", SeriesInfo::class.java)!!
        // 5400 seconds are read as 90 minutes; ruleActive is absent from the JSON and defaults to
        // false.
        assertEquals(Duration.standardMinutes(90), series.recordedEpisodesDuration)
        assertFalse(series.ruleActive)
    }

    @Test
    fun anUnknownEnumValueFallsBackInsteadOfFailing() {
        assertEquals(PairingState.State.PAIRED, parser.fromJson("""{"state":"PAIRED"}""", PairingState::class.java)!!.state)
        // "REVOKED" is not a known state name, so it maps to UNKNOWN rather than throwing.
        assertEquals(PairingState.State.UNKNOWN, parser.fromJson("""{"state":"REVOKED"}""", PairingState::class.java)!!.state)
    }

    @Test
    fun onlyStatusOneIsASuccess() {
        assertTrue(parser.fromJson("""{"status":1}""", Status::class.java)!!.isSuccess)
        assertFalse(parser.fromJson("""{"status":0}""", Status::class.java)!!.isSuccess)
        // An empty object has no status and is not a success.
        assertFalse(parser.fromJson("{}", Status::class.java)!!.isSuccess)
    }
}
