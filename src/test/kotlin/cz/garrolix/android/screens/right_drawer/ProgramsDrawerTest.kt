package cz.garrolix.android.screens.right_drawer

import android.os.SystemClock
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.screens.channels.drawer.ChannelsViewModel
import cz.garrolix.android.screenmanager.screens.VideoScreen
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** While a channel from the left drawer plays, the toolbar's programs item opens the programs drawer over the player: it stays open
 * past the controls' timeout and lists the channel's programmes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class ProgramsDrawerTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theProgramsItemOpensTheDrawerOverThePlayingChannel() {
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        // a tap on the channel's row in the left drawer's list, once the row shows the programme on air
        val list = main.requireViewById<FragmentContainerView>(R.id.leftDrawerTvChannelListLayout).getFragment<NavHostFragment>()
        runClock { list.childFragmentManager.primaryNavigationFragment != null }
        val rows = ViewModelProvider(list.childFragmentManager.primaryNavigationFragment!!)[ChannelsViewModel::class.java]
        runClock { rows.channels.value.any { it.channel.id == "1" && it.program != null } }
        rows.itemShortAction(rows.channels.value.first { it.channel.id == "1" }.channel)
        runClock { main.mediaController.state == PlayerState.PLAYING }
        val video = (main.screenManager.getTopScreen() as VideoScreen).retrieveFragmentInstance()
        val toolbar = main.requireViewById<View>(R.id.main_toolbar)
        val drawers = main.requireViewById<DrawerLayout>(R.id.drawer_layout)
        runClock { toolbar.visibility == View.GONE } // the controls hide, the player goes full screen
        video.requireView().requireViewById<View>(R.id.videoSurfaceContainer).performClick()
        runClock { toolbar.visibility == View.VISIBLE }

        assertTrue(main.binding.mainToolbar.menu.performIdentifierAction(R.id.action_programs, 0))
        // the screen's frames slide the drawer in (Robolectric draws none); the controls' 4 s timer runs out meanwhile
        val until = SystemClock.uptimeMillis() + 6000
        runClock { drawers.computeScroll(); SystemClock.uptimeMillis() > until }
        assertTrue(drawers.isDrawerOpen(GravityCompat.END))
        val programmes = main.requireViewById<View>(R.id.right_drawer_programs_wrapper).requireViewById<RecyclerView>(R.id.list)
        assertTrue("shown ${programmes.isShown}, ${programmes.adapter?.itemCount} rows", programmes.isShown && programmes.adapter!!.itemCount > 0)
    }
}
