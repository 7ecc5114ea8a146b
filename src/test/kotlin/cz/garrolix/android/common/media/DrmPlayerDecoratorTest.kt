/*
 * Wraps a real ExoPlayer-backed video controller in DrmPlayerDecorator and checks how play treats
 * protected and clear streams. The decorator and the controller share one DrmInfo, so setting its
 * registration result in the test affects the next play. The tests only inspect the media item
 * handed to ExoPlayer and the reported position.
 */
package cz.garrolix.android.common.media

import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.media.exoplayer.controller.ExoVideoController
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.entities.drm.DrmRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrmPlayerDecoratorTest {
    private val drmInfo = DrmInfo()
    private val exoPlayer = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
    private val controller = ExoVideoController(
        exoPlayer, HlsMediaSource.Factory(DefaultHttpDataSource.Factory()), drmInfo, SurfaceRenderViewProvider(null)
    )
    /**
     * Built on the same drmInfo as the controller, so both see the registration result the test
     * sets.
     */
    private val player = DrmPlayerDecorator(controller, drmInfo)
    private val url = "http://127.0.0.1:1/stream/1/master.m3u8"

    @After
    fun release() = player.release()

    @Test
    fun aDrmStreamIsRefusedUntilTheDeviceIsRegistered() {
        // With the third argument true and no registration result yet, play fails with
        // DRM_REGISTRATION_INFO_NOT_AVAILABLE. Nothing is loaded into ExoPlayer.
        assertEquals(
            PlayResult.Failure(PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE),
            player.play(url, null, true, false, null, PlaybackType.LIVE)
        )
        assertNull(exoPlayer.currentMediaItem)

        // Once a widevine registration with a license URL is set, the same call succeeds. The
        // media item then carries the stream URL and the Widevine scheme UUID.
        drmInfo.drmRegistrationResult = DrmRegistrationResult.Success(DrmRegistration("widevine", "http://127.0.0.1:1/license"))
        assertEquals(PlayResult.Success(null), player.play(url, null, true, false, null, PlaybackType.LIVE))
        val item = exoPlayer.currentMediaItem!!
        assertEquals(url, item.localConfiguration!!.uri.toString())
        assertEquals(C.WIDEVINE_UUID, item.localConfiguration!!.drmConfiguration!!.scheme)
    }

    @Test
    fun aClearStreamPlaysWithoutRegistration() {
        // With the third argument false, play succeeds without any registration and the item has
        // no DRM configuration. The 5000 ms start position is reported straight away.
        assertEquals(PlayResult.Success(null), player.play(url, PlayerPosition(5_000), false, false, null, PlaybackType.TIMESHIFT))
        assertNull(exoPlayer.currentMediaItem!!.localConfiguration!!.drmConfiguration)
        assertEquals(5_000, player.getCurrentPositionMs())
    }
}
