/*
 * The contract for a player, so callers drive the device's own player or a Cast receiver the same
 * way. A stream starts through play, which reports a refusal as PlayResult.Failure; pause, resume
 * and seek then act on that stream. releasePlayback forgets only the stream, while release ends
 * the player itself.
 */
package cz.garrolix.android.common.media

import android.media.PlaybackParams
import android.view.Surface
import android.widget.TextView
import androidx.media3.ui.SubtitleView
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoChangeListener
import java.util.Locale

/**
 * One player the app can play a stream on: the device's own (ExoPlayer) or a Cast receiver.
 */
interface MediaPlayer {
    fun isPlaying(): Boolean
    val isRemote: Boolean
    fun isPaused(): Boolean
    fun getCurrentPositionMs(): Long
    fun getDuration(): Long?

    /**
     * Wall-clock time (epoch ms) of the picture shown, where the stream tells it, else null.
     */
    val broadcastPositionMs: Long?

    fun play(
        url: String,
        seekTo: PlayerPosition?,
        hasDrm: Boolean,
        clearAudioTrackSelection: Boolean,
        playback: Any?,
        type: PlaybackType
    ): PlayResult

    /**
     * hasDrm lets a decorator such as DrmPlayerDecorator skip preparing when the DRM registration
     * is unknown.
     */
    fun prepare(hasDrm: Boolean)
    fun resume()
    /**
     * startPlaying defaults to false; MediaController.seekTo passes true only while its state is
     * PLAYING, so a paused stream stays paused.
     */
    fun seek(positionMs: Long, startPlaying: Boolean = false)
    fun stopRetries()
    fun pause()
    fun stop()
    fun release()

    /**
     * Null when no audio track is selected, else an index into audioTrackLocales.
     */
    val selectedAudioTrack: Int?
    fun selectAudioTrack(index: Int)
    val audioTrackLocales: List<Locale>
    fun containsMultipleAudioTracks(): Boolean
    fun selectDefaultAudioTracks(vararg defaultLangs: String)

    val selectedSubtitleTrack: Int?
    fun selectSubtitleTrack(index: Int)
    fun getSubtitleTrackLocales(): List<Locale>
    fun containsSubtitleTracks(): Boolean

    fun setVolume(volume: Float)
    fun mute()
    fun unmute()
    fun isMuted(): Boolean
    fun isLivePreviewSet(): Boolean
    val supportsSeamlessAudioTrackSwitch: Boolean

    fun setSurface(surface: Surface?)
    val surfaceRenderView: SurfaceRenderView?
    fun setSurfaceView(surfaceView: ScalableSurfaceView?, type: PlayerSurfaceType)
    fun setSubtitleView(subtitleView: SubtitleView?)
    fun setSubtitlesEnabled(isEnabled: Boolean)
    fun isSubtitlesEnabled(): Boolean

    fun setBandwidthInfoListener(bandwidthInfoListener: BandwidthInfoListener)
    fun setVideoInfoChangeListener(videoInfoChangeListener: VideoInfoChangeListener, bitrateUpdateIntervalMs: Int, debugTextView: TextView)
    /**
     * MediaController sets this once, when it first gets the player, and turns the callbacks into
     * its loading and player states.
     */
    fun setVideoListener(videoListener: MediaListener?)
    fun setDecoderInitializedListener(listener: DecoderInitializedListener)
    fun setPlaybackParams(params: PlaybackParams?)

    /**
     * Forgets the current stream (its item and tracks) while the player itself stays usable.
     */
    fun releasePlayback()
}
