package cz.garrolix.android.common.media.subtitles

/**
 * How the player draws subtitles: colours as ARGB ints, the edge type as Media3's
 * CaptionStyleCompat EDGE_TYPE_*, the text size as a dimension resource id and the position as a fraction of the
 * picture's height from its bottom.
 */
interface SubtitleStyleable {
    fun getFontEdgeType(): Int
    fun getFontEdgeColor(): Int
    fun getOffsetPadding(): Int
    fun getTextColor(): Int
    fun getTextSize(): Int
    fun getBackgroundColor(): Int
    fun getPosition(): Float
}
