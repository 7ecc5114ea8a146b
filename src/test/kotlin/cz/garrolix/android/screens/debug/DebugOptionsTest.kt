/*
 * Starts MainActivityV1 logged in against a StandInServer and drives the debug options list
 * through real views. Each options() call pushes a new DebugScreen and runs the clock until its
 * RecyclerView has rows. row() finds an option by title in the adapter's list, scrolls to it and
 * waits until its view holder is bound. The start count is typed, confirmed with the done action,
 * checked in preferences, and read back after going back and opening a fresh screen. The last step
 * sends a down and an up touch through the window's decor view and expects the info screen on top.
 */
package cz.garrolix.android.screens.debug

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.screenmanager.screens.DebugScreen
import cz.garrolix.android.components.view.adapter.OptionsAdapter
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import cz.garrolix.androidapi.runClock
import cz.garrolix.androidapi.settle
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The debug options take a touch (no scrim over them): the rate-app start count is saved and read back, "Personigo info" opens the debug info screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class DebugOptionsTest {
    /**
     * One server per test instance, closed in stop after the app.
     */
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theStartCountIsSavedAndTheInfoScreenOpens() {
        // Only the activity is used from the returned pair.
        val (_, main) = startLoggedIn(server, MainActivityV1::class.java)
        fun options(): RecyclerView {
            main.screenManager.addScreen(DebugScreen())
            lateinit var list: RecyclerView
            // Any null along the chain counts as zero rows. The clock runs until the top fragment
            // has a view whose list holds at least one row, and the list is captured on the way.
            runClock { (main.screenManager.getTopScreen().retrieveFragmentInstance() as? DebugOptionsFragment)?.view?.findViewById<RecyclerView>(R.id.list)?.also { list = it }?.adapter?.itemCount ?: 0 > 0 }
            return list
        }
        fun row(list: RecyclerView, title: String): View {
            // A row matches by title whether it is an input or a button option.
            val i = (list.adapter as OptionsAdapter).currentList.indexOfFirst { (it as? OptionWrapper.Input)?.title == title || (it as? OptionWrapper.Button)?.title == title }
            list.scrollToPosition(i)
            // A view holder exists only once the scrolled-to row is laid out, so the clock runs
            // until it is bound.
            runClock { list.findViewHolderForAdapterPosition(i) != null }
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }

        val list = options()
        val startCount = row(list, "Start count").findViewById<EditText>(R.id.input)!!
        startCount.setText("7")
        // The done action is what commits the typed value.
        startCount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle { main.preferences.startCount == 7 }
        assertEquals(7, main.preferences.startCount)
        // Going back and then calling options() again builds a new screen, so the "7" read next
        // comes from the saved preference, not from the old EditText.
        main.screenManager.goBack()
        assertEquals("7", row(options(), "Start count").findViewById<EditText>(R.id.input)!!.text.toString())

        // a finger on the row, through the window as the screen delivers it
        val info = row(options(), "Personigo info")
        // Window coordinates of the row; the touch lands in its centre.
        val at = IntArray(2).also { info.getLocationInWindow(it) }
        val x = at[0] + info.width / 2f
        val y = at[1] + info.height / 2f
        val down = SystemClock.uptimeMillis()
        // Dispatched from the decor view, the touch passes through the whole view hierarchy, so a
        // view lying over the row would receive it instead. Down and up share the same downTime,
        // with the up 50 ms later.
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the clock until the tap has pushed the info fragment on top.
        runClock { main.screenManager.getTopScreen().retrieveFragmentInstance() is DebugPersonigoInfoFragment }
        assertTrue(main.screenManager.getTopScreen().retrieveFragmentInstance() is DebugPersonigoInfoFragment)
    }
}
