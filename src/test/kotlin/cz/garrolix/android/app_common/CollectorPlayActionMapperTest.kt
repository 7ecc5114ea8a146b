/*
 * Checks which play action a content item reports to the collector. The action helper builds
 * entries that differ only in type and action value, and each test passes an item's action list
 * through toCollectorPlayAction.
 */
package cz.garrolix.android.app_common

import cz.garrolix.android.app_common.util.toCollectorPlayAction
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.ContentActionArgument
import cz.garrolix.android.utils.collector.CollectorPlayAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CollectorPlayActionMapperTest {
    /**
     * The action value is used twice: as the id suffix and as the action argument. The contentID
     * argument is the same for every entry.
     */
    private fun action(type: ActionType, value: String) =
        ContentAction("a-$value", null, type, listOf(ContentActionArgument("contentID", "x"), ContentActionArgument("action", value)), null)

    @Test
    fun theFirstPlayActionDecidesWhatIsReported() {
        // The SEND entry comes first and does not count. Of the two PLAY entries, only the earlier
        // one, continuePlayingSeries, is expected to be reported.
        val item = Content(actions = listOf(action(ActionType.SEND, "notify"), action(ActionType.PLAY, "continuePlayingSeries"), action(ActionType.PLAY, "playLive")))
        assertEquals(CollectorPlayAction.ContinuePlayingSeries, item.toCollectorPlayAction())
    }

    @Test
    fun noPlayActionOrAnUnknownValueLeavesItToTheCaller() {
        assertNull(Content(actions = listOf(action(ActionType.SEND, "notify"))).toCollectorPlayAction())
        // A PLAY action whose value has no matching CollectorPlayAction also gives null. So does
        // an item with no actions at all.
        assertNull(Content(actions = listOf(action(ActionType.PLAY, "playTrailer"))).toCollectorPlayAction())
        assertNull(Content().toCollectorPlayAction())
    }
}
