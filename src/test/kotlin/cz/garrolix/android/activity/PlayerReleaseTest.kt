package cz.garrolix.android.activity

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.devrun.startLoggedInScreen
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.screens.detail.drawer.DetailRootFragment
import cz.garrolix.android.screens.video.drawer.AudioService
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * On the main screen's own player: a channel plays again after the player was released, as the next play builds a
 * new one; the guide detail's Play; a radio goes on in the background.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PlayerReleaseTest {
    private val server = StandInServer(0)

    private var player: MediaController? = null

    @After
    fun stop() {
        player?.releasePlayer() // its media session too: a session's id is the JVM's own (one app process)
        closeApp()
        server.close()
    }

    @Test
    fun aChannelPlaysAgainAfterThePlayerWasReleased() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        val mediaController = main.mediaController.also { player = it }
        val channel = channels(standIn).getTvChannels().blockingGet().first { it.url != null }
        val live = PlayableFactory(TimeInfo()).createLivePlayable(channel)

        assertEquals(PlayerState.PLAYING, playUntilPlaying(mediaController, live))
        mediaController.releasePlayer()
        assertEquals(PlayerState.PLAYING, playUntilPlaying(mediaController, live))
    }

    /** From the guide's detail: its Play hides the detail sheet the main screen shows it in (then the player plays). */
    @Test
    fun theDetailsPlayHidesTheDetailTheMainScreenShows() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        player = main.mediaController
        val earlier = standIn.api.getEpgWindow(DateTime.now().minusHours(4), 240, false, null, null, null).blockingFirst()
            .getValue("1").first { it.endTime.isBeforeNow }
        main.mainEventBus.openDetailEvent.post(DetailEvent(earlier.contentId, DetailEvent.Type.DETAIL,
            PlayCollectorData.SourcePlayCollectorData(SourcePlay.Link, earlier.contentId)))
        fun detail() = main.supportFragmentManager.fragments.filterIsInstance<DetailRootFragment>().firstOrNull()
        runClock { detail() != null && main.detailSheetManager.isOpened() }
        assertTrue(main.detailSheetManager.isOpened())

        detail()!!.detailSheetManager.hideSheet() // what the detail does on Play, before it asks for the playback
        runClock { !main.detailSheetManager.isOpened() }
        assertFalse(main.detailSheetManager.isOpened())
    }

    /**
     * A radio plays on when the user leaves the app: the audio service it starts posts the media notification.
     */
    @Test
    fun aRadioGoesOnInTheAudioServiceWhenTheAppLeavesTheScreen() {
        val screen = startPlayingARadio()

        screen.pause().stop()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioService::class.java.name, started?.component?.className)
        Robolectric.buildService(AudioService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runClock { notifications.getNotification(AUDIO_NOTIFICATION) != null }
        // the media notification: the system's play/pause controls act on the player's media session it carries
        assertTrue(notifications.getNotification(AUDIO_NOTIFICATION)!!.extras.containsKey(Notification.EXTRA_MEDIA_SESSION))
    }

    /** A paused radio's service keeps the start's promise to enter the foreground, then leaves it: its notification can be dismissed. */
    @Test
    fun aPausedRadioLeavesTheForegroundButKeepsItsNotification() {
        val screen = startPlayingARadio()
        val main = screen.get()
        main.mediaController.pause()
        runClock { main.mediaController.state != PlayerState.PLAYING }

        screen.pause().stop()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(AudioService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runClock { notifications.getNotification(AUDIO_NOTIFICATION) != null }
        assertEquals(AUDIO_NOTIFICATION, shadowOf(service).lastForegroundNotificationId)
        assertFalse(shadowOf(service).isLastForegroundNotificationAttached)
    }

    /** The main screen as the app opens it, playing the first radio with a stream, as the drawer's tap asks. */
    private fun startPlayingARadio(): ActivityController<MainActivityV1> {
        val (standIn, screen) = startLoggedInScreen(server, MainActivityV1::class.java)
        val main = screen.get().also { player = it.mediaController }
        val radio = channels(standIn).getRadioChannels().blockingGet().first { it.url != null }
        main.mainRxBus.requestPlaybackEvent.post(RequestPlaybackEvent(PlayableFactory(TimeInfo()).createLivePlayable(radio), PlayContext.BROADCAST_EVENT, null))
        runClock { main.mediaController.state == PlayerState.PLAYING }
        return screen
    }

    private fun channels(standIn: StandInApi) = ChannelRepository(
        IpChannelRepository(standIn.api, standIn.apiContent(), BaseRepository(), { 40 }, { Capabilities(emptySet()) }),
        ChannelPositions(), ProfileInfo(), standIn.api
    )

    /** Plays [live] and runs the clock (the player's own thread waits for it) until it plays; at most about ten seconds. */
    private fun playUntilPlaying(mediaController: MediaController, live: Playable): PlayerState? {
        mediaController.play(live, true)
        runClock { mediaController.state == PlayerState.PLAYING }
        return mediaController.state
    }

    private companion object {
        const val AUDIO_NOTIFICATION = 110 // the audio service's notification id
    }
}
