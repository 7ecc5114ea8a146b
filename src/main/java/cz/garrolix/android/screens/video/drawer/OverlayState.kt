/*
 * Overlay visibility state for Compose, with controls hidden unless requested.
 */
package cz.garrolix.android.screens.video.drawer

import androidx.compose.runtime.Stable

@Stable
data class OverlayState(
    val isVisible :Boolean, val showControls: Boolean = false
)
