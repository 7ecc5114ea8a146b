/*
 * Holds a rectangle as minimum and maximum X and Y float coordinates.
 */
package cz.garrolix.android.screens.video.bottom_navigation

data class MiniPlayerBounds(
    val minX: Float,
    val minY: Float,
    val maxX: Float,
    val maxY: Float,
)
