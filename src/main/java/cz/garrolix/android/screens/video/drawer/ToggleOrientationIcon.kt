/*
 * The icon the orientation toggle shows; toToggleIcon maps each ScreenOrientation onto it one to
 * one.
 */
package cz.garrolix.android.screens.video.drawer

enum class ToggleOrientationIcon {
    PORTRAIT,
    LANDSCAPE
}
