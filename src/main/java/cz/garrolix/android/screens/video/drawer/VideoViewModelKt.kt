@file:JvmName("VideoViewModelKt")

package cz.garrolix.android.screens.video.drawer

private const val MODERN_TV_FLAVOR_ID = "modernTV"

private const val PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING = 5_000L

private const val LOCK_HIDE_DELAY = 300L

/**
 * The when is exhaustive, so a new orientation won't compile until it gets an icon.
 */
internal fun ScreenOrientation.toToggleIcon(): ToggleOrientationIcon {
    return when (this) {
        ScreenOrientation.PORTRAIT -> ToggleOrientationIcon.PORTRAIT
        ScreenOrientation.LANDSCAPE -> ToggleOrientationIcon.LANDSCAPE
    }
}
