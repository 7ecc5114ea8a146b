package cz.garrolix.android.screens.video.drawer

import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.R
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.event.ShowMessageEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.screenmanager.screens.VideoScreen
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player's controls: seeking back from live plays the programme on air as a replay, which then seeks on by ten seconds;
 * a channel outside the user's package does not play and tells why.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PlayerControlsTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun seekingBackFromLiveReplaysTheProgrammeWhichSeeksOnByTenSeconds() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        val time = TimeInfo()
        val channel = standIn.channelRepository().getTvChannels().blockingGet().first { it.id == "1" }
        val preferences = Preferences(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()),
            true, true, "0", false, "default", server.baseUrl())
        // Loads the live EPG segment synchronously, then takes the programme on channel 1 at this
        // moment; the !! fails the test if nothing is on air.
        val onAir = EpgRepository(standIn.api, preferences, MainRxBus()).apply { initialLiveSegmentLoad().blockingAwait() }.getLiveProgram("1", time.now)!!
        // what a tap on the channel in the drawer asks for
        main.mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(PlayableFactory(time).createLivePlayable(channel, onAir), PlayContext.BROADCAST_EVENT, null, false))
        val player = main.mediaController
        runClock { player.state == PlayerState.PLAYING }
        val video = (main.screenManager.getTopScreen() as VideoScreen).retrieveFragmentInstance()
        val controls = video.childFragmentManager.findFragmentById(R.id.videoPlayerControlsFragment)!!.requireView()
        fun tap(id: Int) = controls.requireViewById<View>(id).performClick()

        tap(R.id.seekLeft)
        // seekLeft from live is expected to replace the live playable with a TsPlayable and play
        // again.
        runClock { player.playback?.playable is TsPlayable && player.state == PlayerState.PLAYING }
        // The replay must be the same programme that was on air when live playback began.
        assertEquals(onAir.eventId, (player.playback!!.playable as TsPlayable).program.eventId)
        // Read only once the replay is PLAYING, so seekRight is measured from the replay's
        // position.
        val from = player.currentMediaPosition!!
        tap(R.id.seekRight)
        // on by ten seconds from where the stream is at the tap, which may have moved on by a frame since it was read
        assertEquals((from + 10000).toDouble(), player.currentMediaPosition!!.toDouble(), 500.0)
    }

    @Test
    fun aChannelOutsideTheUsersPackageTellsWhyItDoesNotPlay() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        // The first channel the server lists as NO_ACCESS; first throws if there is none.
        val channel = standIn.channelRepository().getTvChannels().blockingGet().first { it.locked == Channel.Locked.NO_ACCESS }
        val notices = mutableListOf<ShowMessageEvent>()
        // Subscribed before the request is posted so the notice cannot be missed, and disposed
        // once one arrives.
        val listening = main.mainRxBus.showMessageEvent.subscribe { notices += it }
        main.mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(PlayableFactory(TimeInfo()).createLivePlayable(channel), PlayContext.BROADCAST_EVENT, null, false))
        runClock { notices.isNotEmpty() }
        listening.dispose()
        // single also fails the test if more than one message arrived before disposal.
        assertEquals(ShowMessageEvent.Type.NOTICE, notices.single().type)
    }
}
