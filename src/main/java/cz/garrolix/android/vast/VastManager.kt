package cz.garrolix.android.vast

import androidx.media3.exoplayer.ExoPlayer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ads' side of the players: the players whose playback the ads follow (the main stream's and
 * the client-side ads'), and the viewing state ads report (sound off, fullscreen).
 */
@Singleton
class VastManager @Inject constructor() {

    var mainPlayer: ExoPlayer? = null
        private set

    private val clientAdPlayers = mutableListOf<ExoPlayer>()

    var isMuted = false
        private set

    var isFullscreen = false
        private set

    /**
     * Connects a player built for the app: the main stream's player, or one that plays client-side
     * ads. A released player should not stay connected, so a newer main player replaces the older.
     */
    fun connectToExoplayer(exoPlayer: ExoPlayer, isMainPlayer: Boolean) {
        if (isMainPlayer) {
            mainPlayer = exoPlayer
        } else if (exoPlayer !in clientAdPlayers) {
            clientAdPlayers.add(exoPlayer)
        }
    }

    fun onMuteChanged(muted: Boolean) {
        isMuted = muted
    }

    fun onFullscreenChanged(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }
}
