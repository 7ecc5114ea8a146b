/*
 * Turns player callbacks into a single event callback, reporting first-frame rendering and
 * playback errors as Player event constants.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

@Composable
fun PlayerListener(player: Player, onEvent: (Int) -> Unit) {
    // Keyed on player, so a new player instance moves the listener to the new player. Removing it
    // on dispose stops callbacks once the composable leaves composition.
    DisposableEffect(player) {
        val playerListener =
            object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    onEvent(Player.EVENT_RENDERED_FIRST_FRAME)
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    onEvent(Player.EVENT_PLAYER_ERROR)
                }
            }

        player.addListener(playerListener)
        onDispose {
            player.removeListener(playerListener)
        }
    }
}
