/*
 * Checks entity rules on small hand-built values: which channels may be zapped to, when a program
 * counts as live, how a content id is formed, and how unknown config values are read.
 */
package cz.garrolix.android.entities

import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpProgram
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EntityRulesTest {

    @Test
    fun onlyUnlockedAndPinChannelsCanBeZappedTo() {
        assertTrue(Channel("1").isAllowed())
        assertTrue(Channel("2", locked = Channel.Locked.PIN).isAllowed())
        assertFalse(Channel("3", locked = Channel.Locked.NO_ACCESS).isAllowed())
        assertFalse(Channel("4", locked = Channel.Locked.NETWORK_NOT_ALLOWED).isAllowed())
    }

    @Test
    fun aProgramIsLiveFromItsStartUpToButNotAtItsEnd() {
        val start = DateTime(2026, 12, 18, 20, 0)
        // A half-hour program is live at its start, not a millisecond before, and not at its exact
        // end, so the interval includes its start and excludes its end.
        val program = IpProgram(id = "1", channelId = "1", from = start, to = start.plusMinutes(30))
        assertTrue(program.isLive(start))
        assertFalse(program.isLive(start.minusMillis(1)))
        assertFalse(program.isLive(start.plusMinutes(30)))
    }

    @Test
    fun aSharedOrCastProgramNamesItsContentByThePrimaryId() {
        // Only the part before the colon is used; an id without a colon is taken whole.
        assertEquals("channelEvent:123", IpProgram("123:456", "123").contentId)
        assertEquals("channelEvent:99", IpProgram("99").contentId)
    }

    @Test
    fun anUnknownUpdateStatusNeedsNoUpdate() {
        assertEquals(AppConfigStatus.BLOCK, AppConfig(status = "block").statusType)
        // An unrecognised status falls back to OK, and the unknown pairing method "fax" is dropped
        // from the typed list.
        assertEquals(AppConfigStatus.OK, AppConfig(status = "later").statusType)
        assertEquals(listOf(PairingMethod.PAIRING_BOX), AppConfig(devicePairingMethods = listOf("pairingBox", "fax")).getPairingMethodsTyped())
    }
}
