/*
 * Shared values for the player: a non-bouncy, low-stiffness snapping spring and a fixed height.
 */
package cz.garrolix.android.screens.video.bottom_navigation

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.dp

val playerSnapSpec = spring<Float>(
    dampingRatio = Spring.DampingRatioNoBouncy,
    stiffness = Spring.StiffnessLow,
)

val expandedPlayerHeight = 229.dp
