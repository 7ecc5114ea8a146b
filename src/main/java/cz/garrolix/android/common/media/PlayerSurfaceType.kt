package cz.garrolix.android.common.media

/**
 * How a player's picture reaches the screen: a surface view, or a texture view.
 */
enum class PlayerSurfaceType {
    SURFACE_VIEW,
    TEXTURE_VIEW
}
