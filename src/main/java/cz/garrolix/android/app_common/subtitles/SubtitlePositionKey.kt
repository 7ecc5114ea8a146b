package cz.garrolix.android.app_common.subtitles

/**
 * The subtitle positions the user can pick, top of the picture to its bottom edge.
 */
enum class SubtitlePositionKey {
    TOP,
    MIDDLE,
    BOTTOM_UP,
    BOTTOM_CENTER,
    BOTTOM_DOWN
}
