/*
 * Decides whether a playback should keep running in the background, either the media controller's
 * current one or one passed in.
 */
package cz.garrolix.android.util

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.repository.preferences.Preferences
import javax.inject.Inject

class BackgroundPlaybackUtil @Inject constructor(
    private val mediaController: MediaController,
    private val preferences: Preferences
) {

    fun isCurrentPlaybackPersistent(): Boolean {
        val playback = mediaController.playback
        return isPlaybackPersistent(playback)
    }

    /**
     * Null gives false. Otherwise the playback persists when background audio for video is enabled
     * in preferences, or when it is radio.
     */
    fun isPlaybackPersistent(playback: Playback?): Boolean {
        if (playback == null) return false

        val isBackgroundAudioForVideoStreamsEnabled = preferences.isBackgroundAudioForVideoStreamsEnabled
        // A playback that is not a broadcast, or has a null playable, counts as not radio.
        val isPlayingRadio = (playback as? BroadcastPlayback)?.playable?.isRadio == true

        return isBackgroundAudioForVideoStreamsEnabled || isPlayingRadio
    }
}
