/*
 * These are the positions the player settles at, used as drag anchor keys.
 */
package cz.garrolix.android.screens.video.bottom_navigation

enum class PlayerState {
    EXPANDED,
    MINI_PLAYER,
    CLOSED,
}
