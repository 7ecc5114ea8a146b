/*
 * Drives the autostop manager on Robolectric's paused main looper, moving virtual time forward
 * with idleFor. It checks when the manager warns, stops playback, and offers the stopped item
 * again through a recording platform util. A stub controller reports an ad playback while its
 * playing field is set and clears the field on stop, so the tests can see whether the manager
 * stopped it. The autostop hours come from shared preferences, so each test sets them first. The
 * last test connects a ListUpdateCallback to a playback queue and records the callbacks a new
 * queue value produces.
 */
package cz.garrolix.android.common.media

import android.os.Looper
import android.preference.PreferenceManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.autostop.AutostopPlaybackManager
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.autostop.AutostopPlaybackPlatformUtil
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.preferences.Preferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutostopAndQueueTest {
    private val preferences = Preferences(
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
        true, true, "0", false, "default", "https://tv.example/"
    )

    /**
     * Records platform calls instead of showing dialogs. warnings counts warning dialogs, stopped
     * collects items offered for resume, and played collects play requests.
     */
    private class Dialogs : AutostopPlaybackPlatformUtil {
        var warnings = 0
        val stopped = mutableListOf<Playable>()
        val played = mutableListOf<Pair<Playable, PlayContext>>()
        override fun play(playable: Playable, playContext: PlayContext) { played += playable to playContext }
        override fun showWarningDialog() { warnings++ }
        override fun showStoppedDialog(playableToResume: Playable) { stopped += playableToResume }
        override fun hideAllDialogs() = Unit
    }

    /** A player facade that is playing [playing] until stopped. */
    private class Playing(var playing: Playable?) : MediaController() {
        /**
         * Wraps the current item in an AdPlayback so the manager sees a playback while playing is
         * set. After stop, it sees null.
         */
        override fun getPlayback(): Playback? = playing?.let { AdPlayback(it, "ad.ts", null) }
        override fun stop() { playing = null }
    }

    @Test
    fun anUnansweredWarningStopsPlaybackAndOffersItAgain() {
        preferences.autostopPlaybackHoursString = "1"
        val dialogs = Dialogs()
        val item = AdPlayable("a")
        val player = Playing(item)
        // The lambda hands the manager the stub controller. The platform util is set before
        // rescheduling so that any dialog the timer triggers is recorded.
        val manager = AutostopPlaybackManager(preferences) { player }.apply { setPlatformUtil(dialogs) }
        manager.reschedule()
        // With hours set to 1, reaching 60 minutes fires the warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        assertEquals(1, dialogs.warnings)
        // 59 s after the warning, playback is untouched. By 61 s it has been stopped, so the stop
        // falls between these two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(item, player.playing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(player.playing)
        // The stopped item is offered once for resuming.
        assertEquals(listOf<Playable>(item), dialogs.stopped)
    }

    @Test
    fun inTheBackgroundPlaybackStopsSilentlyAndTheOfferWaitsForTheReturn() {
        preferences.autostopPlaybackHoursString = "1"
        val dialogs = Dialogs()
        val item = AdPlayable("a")
        val player = Playing(item)
        val manager = AutostopPlaybackManager(preferences) { player }.apply { setPlatformUtil(dialogs) }
        // After 61 virtual minutes, playback is already stopped, yet neither the warning nor the
        // stopped dialog has appeared.
        manager.rescheduleOnPipMode()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        assertEquals(0, dialogs.warnings)
        assertNull(player.playing)
        assertEquals(emptyList<Playable>(), dialogs.stopped)
        // The stopped dialog waits for the app to resume. Two onAppResumed calls still show it
        // only once, so the first call consumes the pending offer.
        manager.onAppResumed()
        manager.onAppResumed()
        assertEquals(listOf<Playable>(item), dialogs.stopped)
    }

    @Test
    fun theWarningComesAfterTheSetHoursOfNoInteraction() {
        // With hours set to 2, the warning is due 120 minutes after the last reschedule.
        preferences.autostopPlaybackHoursString = "2"
        val dialogs = Dialogs()
        val manager = AutostopPlaybackManager(preferences) { MediaController() }.apply { setPlatformUtil(dialogs) }
        manager.hideAllDialogsAndReschedule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119))
        assertEquals(0, dialogs.warnings)
        // Rescheduling at 119 minutes restarts the count. Another 119 minutes pass silently, and
        // the warning arrives within the next 2 minutes.
        manager.hideAllDialogsAndReschedule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119))
        assertEquals(0, dialogs.warnings)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(1, dialogs.warnings)
    }

    @Test
    fun autostopSetToNullNeverWarns() {
        // The string null is stored as the setting. Over two virtual days, no warning is shown.
        preferences.autostopPlaybackHoursString = "null"
        val dialogs = Dialogs()
        AutostopPlaybackManager(preferences) { MediaController() }.apply { setPlatformUtil(dialogs) }.hideAllDialogsAndReschedule()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2))
        assertEquals(0, dialogs.warnings)
    }

    @Test
    fun aConnectedListHearsQueueChangesUntilDisconnected() {
        val changes = mutableListOf<String>()
        // Encodes each callback as a short string: + for insert, - for remove, m for move and c
        // for change, followed by the positions or counts.
        val notifier = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { changes += "+$position,$count" }
            override fun onRemoved(position: Int, count: Int) { changes += "-$position,$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { changes += "m$fromPosition,$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { changes += "c$position,$count" }
        }
        val queue = PlaybackQueue()
        val a = AdPlayable("a"); val b = AdPlayable("b"); val c = AdPlayable("c")
        // Set before connecting, so the initial single item produces no callback.
        queue.queue.value = PlaybackQueue.Queue(listOf(a))
        queue.connect(notifier)
        // Going from [a] to [a, b, c] is reported as one insert of two items at position 1.
        queue.queue.value = PlaybackQueue.Queue(listOf(a, b, c))
        assertEquals(listOf("+1,2"), changes)
        assertEquals(3, queue.itemCount)
        assertEquals(b, queue.getItemAt(1))
        // An index past the end returns null.
        assertNull(queue.getItemAt(3))
        queue.disconnect()
        // After disconnect, the new empty queue still updates itemCount but sends no callback.
        queue.queue.value = PlaybackQueue.Queue(emptyList())
        assertEquals(listOf("+1,2"), changes)
        assertEquals(0, queue.itemCount)
    }
}
