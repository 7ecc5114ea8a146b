/*
 * Draws a floating action button pinned to the bottom-right corner of the enclosing Box that
 * constantly wobbles and pulses to draw attention, and passes taps to the caller's onClick. One
 * infinite transition drives both a rotation and a scale value; the button's graphics layer reads
 * them on every frame. Because it extends BoxScope, it can only be called inside a Box, whose
 * alignment places it.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LargeFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cz.garrolix.android.R
import cz.garrolix.android.resources.brand_600

import resources.figma.Colors

/**
 * Both animations share one transition and the same timing, so the tilt and the pulse stay in
 * step.
 */
@Composable
internal fun BoxScope.ReelsButton(
    onClick: () -> Unit,
) {
    // The transition is remembered, so it survives recomposition and keeps running while the
    // button is on screen.
    val infiniteTransition = rememberInfiniteTransition()
    // Rotation in degrees swings from -2.5 to 2.5 over 700 ms, then back, so one full wobble takes
    // 1400 ms.
    val rotation by infiniteTransition.animateFloat(
        initialValue = -2.5f,
        targetValue = 2.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Scale breathes between 96% and 104% of normal size on the same 700 ms ease-in-out schedule
    // as the rotation.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.96f,
        targetValue = 1.04f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 700, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The 16 dp padding keeps the button off the screen edges in the bottom-end corner.
    Box(modifier = Modifier
        .align(Alignment.BottomEnd)
        .padding(16.dp)
    ) {
        // Scale and rotation go through graphicsLayer, so they change only how the button is
        // drawn, not its layout size or hit area.
        LargeFloatingActionButton(
            onClick = onClick,
            modifier =  Modifier
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    rotationZ = rotation
                ),
            containerColor = Colors.brand_600,
            contentColor = Color.Unspecified,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_reels),
                contentDescription = stringResource(R.string.reels_button_content_description)
            )
        }
    }
}
