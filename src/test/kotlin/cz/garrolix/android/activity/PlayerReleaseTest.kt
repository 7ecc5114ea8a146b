package cz.garrolix.android.activity

import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.closeApp
import cz.garrolix.android.devrun.startLoggedIn
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.runClock
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** PLAY-1 on the main screen's own player: a channel plays again after the player was released, as the next play builds a new one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PlayerReleaseTest {
    private val server = StandInServer(0)

    @After
    fun stop() {
        closeApp()
        server.close()
    }

    @Test
    fun aChannelPlaysAgainAfterThePlayerWasReleased() {
        val (standIn, main) = startLoggedIn(server, MainActivityV1::class.java)
        val mediaController = main.mediaController
        val channel = ChannelRepository(
            IpChannelRepository(standIn.api, standIn.apiContent(), BaseRepository(), { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), standIn.api
        ).getTvChannels().blockingGet().first { it.url != null }
        val live = PlayableFactory(TimeInfo()).createLivePlayable(channel)

        assertEquals(PlayerState.PLAYING, playUntilPlaying(mediaController, live))
        mediaController.releasePlayer()
        assertEquals(PlayerState.PLAYING, playUntilPlaying(mediaController, live))
    }

    /** Plays [live] and runs the clock (the player's own thread waits for it) until it plays; at most about ten seconds. */
    private fun playUntilPlaying(mediaController: MediaController, live: Playable): PlayerState? {
        mediaController.play(live, true)
        runClock { mediaController.state == PlayerState.PLAYING }
        return mediaController.state
    }
}
