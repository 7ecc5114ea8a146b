package cz.garrolix.android.app_common.subtitles

/**
 * The subtitle text sizes the user can pick.
 */
enum class SubtitleTextSizeKey {
    SMALL,
    MEDIUM,
    LARGE,
    XXL
}
