/*
 * Starts MainActivityV1 logged in against a fresh StandInServer and inspects the views of the left
 * drawer fragment. Each child of the tab strip carries its service name as its tag. Clicking a tab
 * changes which list layouts and whether the grid switch are visible. The grid switch replaces the
 * primary navigation fragment of both the TV and radio list hosts, from ChannelListFragment to
 * ChannelGridFragment, and sets prefGrid. stop() closes the app first and the server after it.
 */
package cz.garrolix.android.screens.left_drawer

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.screens.channels.drawer.ChannelGridFragment
import cz.garrolix.android.screens.channels.drawer.ChannelListFragment
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The left drawer's tabs come from the user info's services; a tab shows its list, the switch turns the channel lists into grids. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class LeftDrawerTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theServicesGiveTheTabsAndTheSwitchShowsGrids() {
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        val drawer = main.supportFragmentManager.findFragmentById(R.id.left_drawer)!!.requireView()
        val tabs = drawer.requireViewById<DrawerTabsView>(R.id.leftDrawerTabs)
        // The strip's children are read only after runClock has seen at least one tab added, with
        // the clock running while it waits.
        runClock { tabs.childCount > 0 }
        // The tags run TV, radio, VOD, PVR. The clicks below on indices 1, 3 and 0 rely on this
        // order.
        assertEquals(listOf("menu_tv", "menu_radio", "menu_vod", "menu_pvr"), (0 until tabs.childCount).map { tabs.getChildAt(it).tag })

        fun shown(id: Int) = drawer.requireViewById<View>(id).visibility == View.VISIBLE
        tabs.getChildAt(1).performClick()
        assertTrue(shown(R.id.leftDrawerRadioChannelListLayout) && !shown(R.id.leftDrawerTvChannelListLayout))
        tabs.getChildAt(3).performClick()
        // The PVR tab hides the grid switch, and going back to the TV tab shows it again.
        assertTrue(shown(R.id.leftDrawerListPvrLayout) && !shown(R.id.gridSwitch))
        tabs.getChildAt(0).performClick()
        assertTrue(shown(R.id.leftDrawerTvChannelListLayout) && shown(R.id.gridSwitch))

        // Reads which fragment is primary inside the NavHostFragment of a list container, which
        // tells whether that host shows a list or a grid.
        fun channels(id: Int) = drawer.requireViewById<FragmentContainerView>(id).getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment
        assertTrue(channels(R.id.leftDrawerTvChannelListLayout) is ChannelListFragment)
        drawer.requireViewById<View>(R.id.gridSwitch).performClick()
        // The swap to the grid is not seen at once after the click, so it is waited for before the
        // assertions.
        runClock { channels(R.id.leftDrawerTvChannelListLayout) is ChannelGridFragment }
        assertTrue(channels(R.id.leftDrawerTvChannelListLayout) is ChannelGridFragment)
        // The one switch also turns the radio list into a grid, even though the radio tab is not
        // the one shown.
        assertTrue(channels(R.id.leftDrawerRadioChannelListLayout) is ChannelGridFragment)
        assertTrue(main.preferences.prefGrid)
    }
}
