package cz.garrolix.android.screens.action_buttons

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.screens.detail.drawer.DetailRootFragment
import cz.garrolix.android.screens.pvr.drawer.PvrFragment
import cz.garrolix.androidapi.runClock
import cz.garrolix.androidapi.settle
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The screens of the main activity open its one action-buttons sheet (one manager per activity). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class ActionButtonsSheetTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    /**
     * Depth-first: each fragment comes before those in its child manager, at any depth.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun aRecordingsMoreInfoInTheDrawerOpensTheSheet() {
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        // the first recording's row in the drawer (after the capacity summary), as its list binds it
        var row: RecyclerView.ViewHolder? = null
        runClock {
            val list = all(main.supportFragmentManager).filterIsInstance<PvrFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
            val adapter = list?.adapter
            // The holder for position 1 is created and bound by hand, so the row exists whether or
            // not the list has laid it out. Waiting for more than one item skips the capacity
            // summary at position 0.
            if (adapter != null && adapter.itemCount > 1) row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
            row != null
        }
        row!!.itemView.findViewById<View>(R.id.moreInfo)!!.performClick()
        runClock { main.actionButtonsManager.isOpened() }
        assertTrue(main.actionButtonsManager.isOpened())
    }

    @Test
    fun theDetailSheetsActionsAreTheActivitysSheet() {
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        // The event names vodEntry:7 as a detail opened from a link. The test then waits for a
        // DetailRootFragment to appear anywhere under the activity.
        main.mainEventBus.openDetailEvent.post(DetailEvent(id = "vodEntry:7", type = DetailEvent.Type.DETAIL, playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.Link, "vodEntry:7")))
        var detail: DetailRootFragment? = null
        runClock { detail = all(main.supportFragmentManager).filterIsInstance<DetailRootFragment>().firstOrNull(); detail != null }
        // assertSame requires the very same instance, not merely an equal one.
        assertSame(main.actionButtonsManager, detail!!.actionButtonsManager)
        assertSame(main.detailSheetManager, detail!!.detailSheetManager)
    }
}
