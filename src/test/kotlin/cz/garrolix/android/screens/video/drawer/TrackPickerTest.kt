package cz.garrolix.android.screens.video.drawer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.screenmanager.screens.VideoScreen
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A film's stream has English subtitles: its controls offer subtitles and audio, whose picker lists them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class TrackPickerTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aFilmsSubtitlesAreOfferedInThePicker() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        val content = standIn.contentRepository(standIn.apiContent(), TimeInfo())
        // The cast throws a ClassCastException unless the catalog load returns Success.
        val catalog = (runBlocking { content.getCatalogMobile("tvTipsCatalog:homescreen", 0.0, 0.0) } as ContentResult.Success).data
        // Searches the subItems of each top node; nodes without subItems add nothing, and first
        // throws if no node has that id.
        val film = catalog.subItems!!.nodes!!.flatMap { it.subItems?.nodes.orEmpty() }.first { it.id == "vodEntry:2" }.legacyPlayable!!
        // what the film detail's Play asks for
        main.mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(film, PlayContext.VOD_EVENT, null, false))
        runClock { main.mediaController.state == PlayerState.PLAYING }
        val video = (main.screenManager.getTopScreen() as VideoScreen).retrieveFragmentInstance()
        val controls = video.childFragmentManager.findFragmentById(R.id.videoPlayerControlsFragment)!!.requireView()
        val button = controls.requireViewById<View>(R.id.subtitlesAndAudio)
        // The button is clicked only once it is visible, which is checked apart from the PLAYING
        // state.
        runClock { button.isVisible }

        button.performClick()
        runClock { video.isAudioSubtitlesVisible() }
        // Depth-first, in child order: a TextView contributes its text, a ViewGroup its children's
        // texts, any other view nothing.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        val picker = texts(video.requireView())
        // On failure, the message prints every collected text.
        assertTrue(picker.toString(), "English" in picker)
    }
}
