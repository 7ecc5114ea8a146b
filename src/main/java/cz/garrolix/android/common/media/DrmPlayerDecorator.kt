package cz.garrolix.android.common.media

import cz.garrolix.android.drm.DrmInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * A player that plays a DRM stream only once the device's DRM registration is known: without it, a
 * DRM stream is refused with [PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE] (and not
 * prepared); everything else goes to the decorated player as it is.
 */
class DrmPlayerDecorator @AssistedInject constructor(
    @Assisted private val player: MediaPlayer,
    private val drmInfo: DrmInfo
) : MediaPlayer by player {

    @AssistedFactory
    interface Factory {
        fun create(player: MediaPlayer): DrmPlayerDecorator
    }

    /** The player it decorates (the device's own, whose media session the audio service shows). */
    val decorated: MediaPlayer get() = player

    private val isDrmAvailable: Boolean
        get() = drmInfo.drmRegistration?.licenseUrl != null

    override fun play(
        url: String,
        seekTo: PlayerPosition?,
        hasDrm: Boolean,
        clearAudioTrackSelection: Boolean,
        playback: Any?,
        type: PlaybackType
    ): PlayResult {
        if (hasDrm && !isDrmAvailable) {
            Timber.w("#DrmPlayerDecorator: no DRM registration, $url not played")
            return PlayResult.Failure(PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE)
        }
        return player.play(url, seekTo, hasDrm, clearAudioTrackSelection, playback, type)
    }

    override fun prepare(hasDrm: Boolean) {
        if (hasDrm && !isDrmAvailable) {
            Timber.w("#DrmPlayerDecorator: no DRM registration, not prepared")
            return
        }
        player.prepare(hasDrm)
    }
}
