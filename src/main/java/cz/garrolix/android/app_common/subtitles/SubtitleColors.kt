package cz.garrolix.android.app_common.subtitles

import android.graphics.Color

/**
 * The subtitle text colours the user can pick; the stored preference is the index into [entries].
 */
enum class SubtitleTextColor(val color: Int) {
    WHITE(Color.WHITE),
    YELLOW(Color.YELLOW),
    GREEN(Color.GREEN),
    CYAN(Color.CYAN),
    BLACK(Color.BLACK)
}

/**
 * The subtitle background colours the user can pick; the stored preference is the index into
 * [entries]. Text on TRANSPARENT gets a drop shadow instead.
 */
enum class SubtitleBackgroundColor(val color: Int) {
    TRANSPARENT(Color.TRANSPARENT),
    BLACK(Color.BLACK),
    SEMI_TRANSPARENT_BLACK(0x80000000.toInt()),
    WHITE(Color.WHITE)
}
