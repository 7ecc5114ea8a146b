package cz.garrolix.android.screens.video.bottom_navigation

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.activity.v2.MainActivityV2
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsViewModel
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The new layout's player starts as the mini player; a tap expands it over its panel (TV channels, local EPG), a drag down makes it mini again, its close button closes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PlayerShellTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun theMiniPlayerExpandsOverItsPanelShrinksAndCloses() {
        val (_, main) = startLoggedIn(server, MainActivityV2::class.java)
        runClock { composeView(main.window.decorView) != null }
        val compose = composeView(main.window.decorView)!!
        val view = compose.view
        val dp = main.resources.displayMetrics.density
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        // the mini player rests in the bottom-right corner (MiniPlayerConstants)
        val miniLeft = w - (8 + 220) * dp
        val miniTop = h - (88 + 124) * dp
        // nothing draws under Robolectric, and a Compose view lays itself out when it draws: the test lays it out before it
        // reads or touches it, as Compose's own test rule does
        fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { all ->
            compose.measureAndLayoutForTest()
            fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
            walk(compose.semanticsOwner.unmergedRootSemanticsNode)
        }
        fun shown(text: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // the panel's tabs (the player's channel type, its local EPG) as its view model names them
        fun panel() = ViewModelProvider(main)[ChannelsViewModel::class.java].tabs.let { it.size == 2 && it.all(::shown) }
        // the mini player's 34 dp buttons
        fun miniButtons() = nodes().count { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.let { it.left >= miniLeft - 1 && it.top >= miniTop - 1 && it.bottom <= miniTop + 124 * dp + 1 && it.width < 40 * dp }
        }
        // a tap's events go in at once, 16 ms apart by their times: the long-press timeout runs on the real clock, which a
        // busy main thread would outrun between the events; a drag moves in twenty frames
        fun press(x0: Float, y0: Float, x1: Float = x0, y1: Float = y0) {
            val t = SystemClock.uptimeMillis()
            val steps = if (x1 == x0 && y1 == y0) 3 else 20
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
            if (steps > 3) for (i in 1..steps) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) // a drag's moves are taken frame by frame
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0))
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 16L, MotionEvent.ACTION_UP, x1, y1, 0))
        }

        runClock { miniButtons() == 2 }
        assertEquals(2, miniButtons()) // pause and close

        press(miniLeft + 110 * dp, miniTop + 12 * dp) // between its buttons, clear of the catalog's reels button under it
        runClock { panel() }
        assertEquals(0, miniButtons())
        assertTrue(panel())
        // the panel shows once the player is nearer expanded than mini; its slide up ends within a second of frames
        repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }

        // down to 40 dp short of the mini player's place (229 dp above it): past half way it is the mini player again, not closed
        press(w / 2, 100 * dp, w / 2, 100 * dp + h - 269 * dp)
        runClock { miniButtons() == 2 }
        assertEquals(2, miniButtons())

        press(w - (8 + 8 + 17) * dp, miniTop + (8 + 17) * dp)
        runClock { miniButtons() == 0 }
        assertEquals(0, miniButtons())
    }

    /** On a screen shorter than the mini player with its margins (a phone on its side, split screen), the player shows without a crash. */
    @Test
    @Config(qualifiers = "w400dp-h280dp")
    fun onAShortScreenThePlayerShowsWithoutACrash() {
        // Compose hands an effect's exception to the thread's handler, which on a device ends the app
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        val (_, main) = startLoggedIn(server, MainActivityV2::class.java)
        runClock { composeView(main.window.decorView) != null }
        val compose = composeView(main.window.decorView)!!
        val dp = main.resources.displayMetrics.density
        // the player's 34 dp buttons
        fun playerButtons(): Int {
            compose.measureAndLayoutForTest()
            fun count(n: SemanticsNode): Int = n.children.sumOf(::count) +
                if (n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.width in 30 * dp..40 * dp) 1 else 0
            return count(compose.semanticsOwner.unmergedRootSemanticsNode)
        }
        runClock { playerButtons() == 2 }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(2, playerButtons())
    }

    private fun composeView(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }
}
