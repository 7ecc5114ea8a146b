package cz.garrolix.android.common.media.controller

/**
 * The app player's state: playing, paused (a live stream paused becomes a time-shift, hence its
 * own state), or stopped.
 */
enum class PlayerState {
    PLAYING,
    PAUSED,
    PAUSED_LIVE,
    STOPPED
}
