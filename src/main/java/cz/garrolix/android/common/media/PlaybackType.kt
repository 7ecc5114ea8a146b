package cz.garrolix.android.common.media

/**
 * Which kind of stream a player is asked to play.
 */
enum class PlaybackType {
    LIVE,
    TIMESHIFT,
    PVR,
    VOD,
    AD
}
