/*
 * Holds a poster's width and height; aspectRatio divides width by height.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

internal data class PosterItemDimensions(
    val width: Float,
    val height: Float,
) {
    val aspectRatio: Float
        get() = width / height
}
