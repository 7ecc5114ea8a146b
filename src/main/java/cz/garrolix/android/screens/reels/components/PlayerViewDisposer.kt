package cz.garrolix.android.screens.reels.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.ui.PlayerView

/**
 * Detaches player from player view on disposal.
 */
class PlayerViewDisposer(
    private val playerView: PlayerView
) : DisposableEffectResult {

    override fun dispose() {
        // This only unbinds the view; the player itself is not released here.
        playerView.player = null
    }
}
