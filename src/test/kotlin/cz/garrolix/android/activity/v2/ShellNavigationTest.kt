/*
 * Checks generated navigation objects without starting any activity; the Robolectric runner
 * supplies the Android classes, such as Bundle, that the generated directions use for their
 * arguments.
 */
package cz.garrolix.android.activity.v2

import cz.garrolix.android.ChannelListNavGraphDirections
import cz.garrolix.android.R
import cz.garrolix.android.activity.v2.navigation.PvrNavScreen
import cz.garrolix.android.entities.playbase.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shell's routes: the PVR season route pattern and the channel-list global actions with their "type". */
@RunWith(RobolectricTestRunner::class)
class ShellNavigationTest {

    @Test
    fun theSeasonRouteIsAPatternWithTheIdAndTitlePlaceholders() {
        assertEquals("Pvr", PvrNavScreen.Home.route)
        // The route is a template: the argument names stay in braces, joined by a comma, to be
        // filled in when navigating.
        assertEquals("SeasonDetail?arg.id={arg.id},arg.title={arg.title}", PvrNavScreen.SeasonDetail.route)
    }

    @Test
    fun theGlobalChannelActionsCarryTheChannelType() {
        // Any type serves; first throws NoSuchElementException if the enum had no entries.
        val type = Channel.ChannelType.entries.first()
        val list = ChannelListNavGraphDirections.actionGlobalChannelListFragment(type)
        val grid = ChannelListNavGraphDirections.actionGlobalChannelGridFragment(type)
        assertEquals(R.id.action_global_channelListFragment, list.actionId)
        assertEquals(R.id.action_global_channelGridFragment, grid.actionId)
        // Distinct ids: the list and the grid are separate destinations.
        assertNotEquals(list.actionId, grid.actionId)
        // The one-argument getSerializable is deprecated on newer API levels; the type travels in
        // the bundle under "type".
        @Suppress("DEPRECATION")
        assertEquals(type, list.arguments.getSerializable("type"))
    }
}
