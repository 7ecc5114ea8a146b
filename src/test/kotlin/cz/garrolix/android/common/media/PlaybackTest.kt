/*
 * Runs the path from a user's channel list to the device player against the StandInApi server.
 * setUp pairs a demo account, then builds the channel repository and a media controller. The
 * controller's PlaybackLoader resolves a playable into a stream and hands it to a real ExoPlayer
 * behind the DRM decorator. Loading finishes asynchronously, so the tests pump the main looper
 * with waitUntil until a playback or an error appears. tearDown releases the player and closes the
 * server.
 */
package cz.garrolix.android.common.media

import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.exoplayer.controller.ExoVideoController
import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.LoginRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.model.Capabilities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A channel of the user's list is resolved into its stream and played on the device's player. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val stack = StandInApi()
    private val baseRepository = BaseRepository()
    private lateinit var channels: ChannelRepository
    private val exoPlayer = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
    private lateinit var mediaController: MediaController

    @Before
    fun setUp() {
        // The lambdas supply an empty capability set and a language. The same serial is passed to
        // LoginRepository below.
        val userService = UserService(stack.api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })
        // Pairing runs against the server, and blockingGet waits for the result. Its email,
        // password and device id are then saved immediately, before the repositories below are
        // built.
        val pairing = LoginRepository(baseRepository, stack.account, "serial-1", userService)
            .regularPairing("demo@example.com", "demo1234", false).blockingGet()
        stack.account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
        val apiContent = stack.apiContent()
        channels = ChannelRepository(
            IpChannelRepository(stack.api, apiContent, baseRepository, { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), stack.api
        )
        val drmInfo = DrmInfo()
        val player = DrmPlayerDecorator(
            ExoVideoController(exoPlayer, HlsMediaSource.Factory(DefaultHttpDataSource.Factory()), drmInfo, SurfaceRenderViewProvider(null)),
            drmInfo
        )
        // The controller gets the decorated player through a lambda and resolves playables through
        // PlaybackLoader on the same API.
        mediaController = MediaController({ player }, PlaybackLoader(stack.api, { 40 }, { Capabilities(emptySet()) }))
    }

    @After
    fun tearDown() {
        mediaController.releasePlayer()
        stack.server.close()
    }

    /**
     * Polls up to 200 times. Each round runs pending main-looper work, returns as soon as done
     * holds, and otherwise sleeps 25 ms, giving about 5 s in all. On timeout it returns silently
     * and leaves the assertions to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aSubscribedChannelPlaysItsLiveStream() {
        // The first channel the server lists is expected to be playable.
        val channel = channels.getTvChannels().blockingGet().first()
        mediaController.play(PlayableFactory(TimeInfo()).createLivePlayable(channel), true)
        waitUntil { mediaController.playback != null }

        val playback = mediaController.playback as LivePlayback
        assertEquals(channel.id, mediaController.currentChannelId)
        // The resolved stream URL comes from the server and is exactly the URI handed to
        // ExoPlayer.
        assertTrue(playback.url.startsWith(stack.server.baseUrl()))
        assertEquals(playback.url, exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aChannelOutsideTheUsersServicesIsNotPlayed() {
        // Picks the first listed channel with a null url. Playing it is expected to end in an
        // error state rather than a playback.
        val channel = channels.getTvChannels().blockingGet().first { it.url == null }
        mediaController.play(PlayableFactory(TimeInfo()).createLivePlayable(channel), true)
        waitUntil { mediaController.playbackErrorState.value != null }

        // The loader's NotPlayableException is exposed as the error state, and neither a playback
        // nor a media item is set.
        assertTrue(mediaController.playbackErrorState.value is PlaybackLoader.NotPlayableException)
        assertNull(mediaController.playback)
        assertNull(exoPlayer.currentMediaItem)
    }
}
