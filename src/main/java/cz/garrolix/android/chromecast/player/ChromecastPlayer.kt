/*
 * Drives playback on a Cast receiver through a RemoteMediaClient while implementing the app's
 * MediaPlayer interface, so callers can treat the cast device like a local player. play() turns a
 * URL and an optional Playback into a MediaInfo carrying metadata and a custom-data JSON (license
 * URL, numeric stream type, content id). It then either reuses the media already loaded by seeking
 * or resuming, or loads it anew. Receiver state changes arrive through RemoteMediaClient.Callback,
 * and onStatusUpdated turns them into MediaListener events, comparing against the stored previous
 * state to detect pause and completion transitions. A client must be assigned through
 * remoteMediaClient before commands reach the device, and clear() resets all of this shared state.
 */
package cz.garrolix.android.chromecast.player

import android.media.PlaybackParams
import android.net.Uri
import android.view.Surface
import android.widget.TextView

import androidx.media3.ui.SubtitleView

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import cz.garrolix.android.common.media.DecoderInitializedListener
import cz.garrolix.android.common.media.MediaListener
import cz.garrolix.android.common.media.MediaPlayer
import cz.garrolix.android.common.media.PlayResult
import cz.garrolix.android.common.media.PlayResultError
import cz.garrolix.android.common.media.PlaybackType
import cz.garrolix.android.common.media.PlayerPosition
import cz.garrolix.android.common.media.PlayerSurfaceType
import cz.garrolix.android.common.media.ScalableSurfaceView
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.drm.ChromecastLicenseUrlBuilder
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playable.VodTrailerPlayable
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoChangeListener

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * A single instance is shared, so the client, the last loaded MediaInfo and the previous player
 * state carry over between play() calls until clear() is called.
 */
@Singleton
class ChromecastPlayer @Inject constructor(
    private val drmUrlBuilder: ChromecastLicenseUrlBuilder
) : RemoteMediaClient.Callback(), MediaPlayer {

    private var _remoteMediaClient: RemoteMediaClient? = null
    /**
     * Assigning a client moves the status callback: the old client is unregistered first, so its
     * updates no longer reach onStatusUpdated. The new one is then registered. Assigning null only
     * unregisters.
     */
    var remoteMediaClient: RemoteMediaClient?
        get() = _remoteMediaClient
        set(value) {
            _remoteMediaClient?.unregisterCallback(this)
            _remoteMediaClient = value
            _remoteMediaClient?.registerCallback(this)
        }
    /**
     * Starts at 0 and holds the state seen at the end of the previous onStatusUpdated call, so the
     * pause and completion checks fire only on a transition from playing.
     */
    private var previousPlayerState = 0
    /**
     * Set only in loadToCast once a load request was actually issued. play() compares against it
     * to decide whether the receiver already has this media.
     */
    private var mediaInfo: MediaInfo? = null
    private var playback: Playback? = null
    private var hasDrm = false
    private var videoListener: MediaListener? = null

    override fun isPlaying() = _remoteMediaClient?.isPlaying == true

    override val isRemote = true

    /**
     * Without a client this reports paused, because a null result is not equal to false.
     */
    override fun isPaused() = _remoteMediaClient?.isPaused != false

    /**
     * Falls back to 0 ms when no client is set.
     */
    override fun getCurrentPositionMs() = _remoteMediaClient?.approximateStreamPosition ?: 0

    override fun getDuration() = _remoteMediaClient?.streamDuration

    override val broadcastPositionMs: Long? = null

    override fun play(
        url: String,
        seekTo: PlayerPosition?,
        hasDrm: Boolean,
        clearAudioTrackSelection: Boolean,
        playback: Any?,
        type: PlaybackType
    ): PlayResult {
        // Anything that is not a Playback becomes null here, which later yields buffered stream
        // type, an empty title, type code -1 and no id.
        val mediaPlayback = playback as? Playback
        // playback and hasDrm are stored before the DRM check below, so they are updated even when
        // play() fails.
        this.playback = mediaPlayback
        this.hasDrm = hasDrm
        Timber.d("#ChromecastPlayer:play: uri = [${url}], hasDrm = [${hasDrm}], seekTo = [${seekTo}], clearAudioTrackSelection = [${clearAudioTrackSelection}], mediaPlayback = [${mediaPlayback}]")
        // With DRM, a missing license URL aborts with a failure before any request is sent to the
        // receiver. Without DRM the license URL stays null.
        val licenseUrl: String? = if (hasDrm) {
            getLicenseUrl(url) ?: return PlayResult.Failure(PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE)
        } else null
        val mediaInfo =
            getMediaInfo(url, getStreamType(mediaPlayback), getMediaMetadata(mediaPlayback), createCustomDataJsonObject(mediaPlayback, licenseUrl), getContentTypeSetRadioProperty(url))
        // If the new MediaInfo equals the one last loaded and a media session exists, nothing is
        // reloaded. A requested position is sought and playback starts after the seek; otherwise
        // playback simply resumes.
        if (compareMediaInfo(this.mediaInfo, mediaInfo) && _remoteMediaClient?.hasMediaSession() != false) {
            seekTo?.let { seek(it.positionMs, true) } ?: _remoteMediaClient?.play()
            return PlayResult.Success(null)
        }
        // Default load options are used; the start position is applied by a separate seek after
        // the load completes, in loadToCast.
        val mediaLoadOptions = MediaLoadOptions.Builder().build()
        loadToCast(mediaInfo, mediaLoadOptions, seekTo)
        // Success only means the load request was handed off; the result arrives asynchronously
        // through the status callback.
        return PlayResult.Success(null)
    }

    override fun prepare(hasDrm: Boolean) {
        // TODO Not implemented (Does it have to be?)
        return
    }

    override fun resume() {
        Timber.d("#ChromecastPlayer:resume")
        // play() is only sent when the receiver reports paused, so resuming from other states such
        // as idle sends nothing.
        if (_remoteMediaClient?.isPaused == true) {
            _remoteMediaClient?.play()
        }
    }

    override fun seek(positionMs: Long, startPlaying: Boolean) {
        // Without a client the seek is dropped silently.
        val remoteClient = _remoteMediaClient ?: return

        Timber.d("#ChromecastPlayer:seek: $positionMs ms")

        val seekOptions = MediaSeekOptions.Builder()
                .setPosition(positionMs)
                .build()
        // play() is issued from the result callback, so playback resumes only after the receiver
        // has handled the seek, not immediately.
        remoteClient.seek(seekOptions).apply {
            // resume playback once the seek has finished
            if (startPlaying) setResultCallback { remoteClient.play() }
        }
    }

    override fun stopRetries() {
        // TODO Not implemented (Does it have to be?)
        return
    }

    override fun pause() {
        Timber.d("#ChromecastPlayer:pause")
        // pause() is only sent while the receiver reports playing.
        if (_remoteMediaClient?.isPlaying == true) {
            _remoteMediaClient?.pause()
        }
    }

    override fun stop() {
        Timber.d("#ChromecastPlayer:stop")
        // Stopping is done by pausing the receiver, so the loaded media and mediaInfo stay in
        // place and a later play() with the same media can resume it.
        _remoteMediaClient?.pause()
    }

    override fun release() {
        // TODO Not implemented (Does it have to be?)
        return
    }

    override val selectedAudioTrack: Int? = null

    override fun selectAudioTrack(index: Int) {
        // TODO Implement (is it even needed on chromecast?)
        return
    }

    override val audioTrackLocales: List<Locale>
        get() = emptyList() // TODO Implement (is it even needed on chromecast?)

    override fun containsMultipleAudioTracks(): Boolean {
        return false // TODO Implement (is it even needed on chromecast?)
    }

    override val selectedSubtitleTrack: Int? = null

    override fun selectSubtitleTrack(index: Int) {
        // TODO Not implemented (Does it have to be?)
        return
    }

    override fun getSubtitleTrackLocales(): List<Locale> {
        return emptyList() // TODO Implement (is it even needed on chromecast?)
    }

    override fun containsSubtitleTracks(): Boolean {
        return false // TODO Implement (is it even needed on chromecast?)
    }

    override fun setVolume(volume: Float) {
    }

    override fun mute() {
    }

    override fun unmute() {
    }

    override fun isMuted(): Boolean {
        return false // TODO Implement (is it even needed on chromecast?)
    }

    override fun isLivePreviewSet(): Boolean {
        return false // TODO Implement (is it even needed on chromecast?)
    }

    override val supportsSeamlessAudioTrackSwitch = false // TODO Implement (is it even needed on chromecast?)

    override fun setSurface(surface: Surface?) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    override val surfaceRenderView: SurfaceRenderView? = null

    override fun setSurfaceView(surfaceView: ScalableSurfaceView?, type: PlayerSurfaceType) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    override fun setSubtitleView(subtitleView: SubtitleView?) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    override fun setSubtitlesEnabled(isEnabled: Boolean) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    override fun isSubtitlesEnabled(): Boolean {
        return false // TODO Implement (is it even needed on chromecast?)
    }

    override fun setBandwidthInfoListener(bandwidthInfoListener: BandwidthInfoListener) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    override fun setVideoInfoChangeListener(videoInfoChangeListener: VideoInfoChangeListener, bitrateUpdateIntervalMs: Int, debugTextView: TextView) {
        return // TODO Implement (is it even needed on chromecast?)
    }

    /**
     * The listener receives the events produced in onStatusUpdated and stays set until replaced or
     * cleared.
     */
    override fun setVideoListener(videoListener: MediaListener?) {
        this.videoListener = videoListener
    }

    override fun setDecoderInitializedListener(listener: DecoderInitializedListener) {
    }

    override fun setPlaybackParams(params: PlaybackParams?) {
    }

    override fun onStatusUpdated() {
        // Updates are ignored while no client is set, and previousPlayerState is then left
        // unchanged.
        val currentPlayerState = remoteMediaClient?.playerState ?: return
        Timber.d("#ChromecastPlayer:onStatusUpdated:$currentPlayerState $previousPlayerState")
        // Buffering and playing states notify the listener on every status update in that state,
        // so onBuffering and onPrepared can fire repeatedly, not just once per transition.
        if (currentPlayerState == MediaStatus.PLAYER_STATE_BUFFERING) {
            Timber.d("#ChromecastPlayer:onBuffering")
            videoListener?.onBuffering()
        }

        if (currentPlayerState == MediaStatus.PLAYER_STATE_PLAYING) {
            Timber.d("#ChromecastPlayer:onPrepared")
            videoListener?.onPrepared()
        }

        // A pause is reported only when the previous update was playing, so a pause that follows
        // buffering or loading is not reported.
        if (currentPlayerState == MediaStatus.PLAYER_STATE_PAUSED && previousPlayerState == MediaStatus.PLAYER_STATE_PLAYING) {
            Timber.d("#ChromecastPlayer:onPaused")
            videoListener?.onPaused()
        }

        val mediaStatus: MediaStatus? = _remoteMediaClient?.mediaStatus
        if (mediaStatus != null) {
            // Completion requires idle with reason finished right after a playing state. For
            // example, a state sequence of playing then idle/finished calls onCompletion, while
            // buffering then idle/finished does not.
            if (mediaStatus.idleReason == MediaStatus.IDLE_REASON_FINISHED &&
                    currentPlayerState == MediaStatus.PLAYER_STATE_IDLE &&
                    previousPlayerState == MediaStatus.PLAYER_STATE_PLAYING) {
                Timber.d("#ChromecastPlayer:onCompletionListener")
                videoListener?.onCompletion()
            }
        }
        // Stored last so each check above compares against the state from the previous update.
        previousPlayerState = currentPlayerState
    }

    private fun compareMediaInfo(oldMediaInfo: MediaInfo?, newMediaInfo: MediaInfo?): Boolean {
        Timber.d("#ChromecastPlayer:compareMediaInfo: oldMediaInfo = [${oldMediaInfo}], newMediaInfo = [${newMediaInfo}]")
        if (oldMediaInfo != null && newMediaInfo != null) {
            // Relies on MediaInfo.equals, so URL, stream type, content type, metadata and custom
            // data must all match for the media to count as already loaded.
            return oldMediaInfo.equals(newMediaInfo)
        }
        return false
    }

    private fun getStreamType(mediaPlayback: Playback?): Int {
        Timber.d("#ChromecastPlayer:getStreamType: mediaPlayback = [${mediaPlayback}]")
        // Only live playbacks are marked as live streams; every other type, and null, is sent as
        // buffered.
        return when (mediaPlayback) {
            is LivePlayback -> {
                Timber.d("#ChromecastPlayer:Stream_Type_Live")
                MediaInfo.STREAM_TYPE_LIVE
            }
            else -> {
                Timber.d("#ChromecastPlayer:Stream_Type_Buffered")
                MediaInfo.STREAM_TYPE_BUFFERED
            }
        }
    }

    private fun getMediaMetadata(mediaPlayback: Playback?): MediaMetadata {
        Timber.d("#ChromecastPlayer:getMediaMetadata:mediaPlayback: [${mediaPlayback}]")
        // The metadata type is always movie. A missing title is sent as an empty string.
        return MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, mediaPlayback?.playable?.title ?: "")
            // A subtitle is added only for broadcast playbacks that have a program. For example, a
            // playable titled with a channel name and a program titled "News" gives that title
            // plus subtitle "News".
            val program = (mediaPlayback as? BroadcastPlayback)?.playable?.program
            if (program != null) {
                putString(MediaMetadata.KEY_SUBTITLE, program.title ?: "")
            }
            // The poster, when present, is parsed into a Uri and attached as the only image.
            mediaPlayback?.playable?.poster?.let {
                addImage(WebImage(Uri.parse(it)))
            }
        }
    }

    private fun getMediaInfo(chromecastUrl: String, streamType: Int, mediaMetadata: MediaMetadata?, customDataJsonObject: JSONObject?, contentType: String): MediaInfo {
        Timber.d("#ChromecastPlayer.getMediaInfo: chromecastUrl = [${chromecastUrl}], streamType = [${streamType}], mediaMetadata = [${mediaMetadata}], jsonObject = [${customDataJsonObject}], contentType = [${contentType}]")
        return MediaInfo.Builder(chromecastUrl)
                .setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(mediaMetadata)
                .setCustomData(customDataJsonObject)
                .build()
    }

    private fun loadToCast(mediaInfo: MediaInfo, mediaLoadOptions: MediaLoadOptions, seekTo: PlayerPosition?) {
        Timber.d("#ChromecastPlayer.loadToCast: mediaInfo = [${mediaInfo}], mediaLoadOptions = [${mediaLoadOptions}], seekTo = [${seekTo}]")
        // The load is skipped entirely when no client is set, and mediaInfo is then left
        // unchanged.
        _remoteMediaClient?.load(mediaInfo, mediaLoadOptions)?.apply {
            Timber.d("#ChromecastPlayer:PendingResult " + this)

            // The callback runs once the receiver answers the load. The result is only logged, and
            // the requested start position is sought afterwards.
            setResultCallback { mediaChannelResult ->
                Timber.d("#ChromecastPlayer:PendingResult " + mediaChannelResult);
                seekTo?.let {
                    seek(it.positionMs)
                }
            }
            // Recorded as soon as the request is issued, not when it succeeds, so a repeated
            // play() with equal media takes the resume path in play().
            this@ChromecastPlayer.mediaInfo = mediaInfo
        }
    }

    /**
     * A null result from the builder makes play() fail with the DRM registration error.
     */
    private fun getLicenseUrl(chromecastUrl: String): String? {
        return drmUrlBuilder.createLicenseUrl(chromecastUrl)
    }

    /**
     * The id depends on the playable type. A live playable sends its channel id, a timeshift
     * playable sends its program event id, a PVR playable sends the event id if a program exists,
     * and a VOD playable sends its entry id as text. Anything else, including no playable, sends
     * null.
     */
    private fun getMediaId(mediaPlayback: Playback?): String? = mediaPlayback?.playable.let { playable ->
        when (playable) {
            is LivePlayable -> playable.channel.id
            is TsPlayable -> playable.program.eventId
            is PvrPlayable -> playable.program?.eventId
            is VodPlayable -> playable.vodEntry.id.toString()
            else -> null
        }
    }

    /**
     * Numeric type codes sent as "type" in the custom data: live 0, timeshift 1, PVR 2, VOD 3, and
     * -1 for anything else or null.
     */
    private fun getStreamId(mediaPlayback: Playback?): Int =
            when (mediaPlayback) {
                is LivePlayback -> 0
                is TsPlayback -> 1
                is PvrPlayback -> 2
                is VodPlayback -> 3
                else -> -1
            }

    /**
     * The content type is chosen by a substring check. A URL containing "m3u8" is sent as HLS;
     * every other URL, including non-HLS video, is sent as audio/mp3.
     */
    private fun getContentTypeSetRadioProperty(streamUrl: String): String {
        if (streamUrl.contains("m3u8")) {
            return "application/x-mpegURL"
        } else {
            return "audio/mp3"
        }
    }

    /**
     * Builds the custom data that the receiver gets with the load. org.json drops a key whose
     * value is null, so a non-DRM stream has no licenseUrl entry and an unmatched playable has no
     * id.
     */
    private fun createCustomDataJsonObject(mediaPlayback: Playback?, licenseUrl: String?): JSONObject {
        Timber.d("#ChromecastPlayer:licenseUrl: " + licenseUrl);
        val jsonObject = JSONObject()
        try {
            jsonObject.put("licenseUrl", licenseUrl)
            jsonObject.put("type", getStreamId(mediaPlayback))
            jsonObject.put("id", getMediaId(mediaPlayback))

            // VOD playbacks add the event id, a fixed series flag of false and a trailer flag. For
            // example, a VodTrailerPlayable yields type 3 and trailer true.
            if (mediaPlayback is VodPlayback) {
                val playable = mediaPlayback.playable
                jsonObject.put("vodId", playable.vodEvent?.id)
                jsonObject.put("series", false)
                jsonObject.put("trailer", playable is VodTrailerPlayable)
            }
        } catch (e: JSONException) {
            Timber.e(e, "#ChromecastPlayer:JSON exception")
        }
        return jsonObject
    }

    override fun selectDefaultAudioTracks(vararg defaultLangs: String) {
        // TODO Implement (is it even needed on chromecast?)
    }

    /**
     * Assigning through the property runs its setter, so the status callback is unregistered
     * before the rest of the state is reset. The next play() will therefore reload media instead
     * of resuming.
     */
    fun clear() {
        remoteMediaClient = null
        previousPlayerState = 0
        mediaInfo = null
        playback = null
        hasDrm = false
        videoListener = null
    }

    override fun releasePlayback() {
        // TODO Not implemented (Does it have to be?)
        return
    }
}
