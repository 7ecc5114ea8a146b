package cz.garrolix.android.activity

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.BaseApplication
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.devrun.DeviceAccountManager
import cz.garrolix.android.devrun.bindAuthenticator
import cz.garrolix.android.devrun.setDeviceNetwork
import cz.garrolix.android.devrun.writeApiUrlSetting
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** PLAY-1 on the main screen's own player: a channel plays again after the player was released, as the next play builds a new one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [DeviceAccountManager::class])
class PlayerReleaseTest {
    private val server = StandInServer(0)

    @After
    fun stop() = server.close()

    @Test
    fun aChannelPlaysAgainAfterThePlayerWasReleased() {
        writeApiUrlSetting(server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val standIn = StandInApi(server = server).apply { logInDemo() }
        bindAuthenticator(app)
        setDeviceNetwork(app, true)
        ShadowChoreographer.setPaused(true) // the main screen's endless animations wait for the clock
        val mediaController = Robolectric.buildActivity(MainActivityV1::class.java).setup().get().mediaController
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
        repeat(500) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (mediaController.state == PlayerState.PLAYING) return PlayerState.PLAYING
            Thread.sleep(20)
        }
        return mediaController.state
    }
}
