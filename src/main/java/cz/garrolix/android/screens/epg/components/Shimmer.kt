/*
 * Adds a moving highlight to a composable while it loads. When the flag is set, a composed
 * modifier runs an endless linear animation and paints a diagonal white gradient whose position
 * follows the animated value. When the flag is clear, the modifier chain is returned untouched.
 * The colour list from the private helper makes the sweep one faint band between transparent
 * edges.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.shimmerAnimation(isLoading: Boolean) =
    if (isLoading) {
        // composed gives each use site its own remembered transition, because
        // rememberInfiniteTransition needs a composition to run in.
        composed {
            val transition = rememberInfiniteTransition(
                label = "shimmerAnimationTransition"
            )
            // Runs from 0 to 6500 every 1500 ms and then jumps back, so each cycle the gradient
            // span moves from x −5000..0 to x 1500..6500.
            val translateAnimation = transition.animateFloat(
                initialValue = 0f,
                targetValue = 6500f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 1500,
                        delayMillis = 0,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ),
                label = "shimmerAnimation"
            )

            background(
                brush = Brush.linearGradient(
                    colors = getShimmerColours(),
                    start = Offset(
                        x = translateAnimation.value - 5000f,
                        y = 0.0f,
                    ),
                    end = Offset(
                        x = translateAnimation.value,
                        y = 270f,
                    )
                )
            )
        }
    } else {
        this
    }

private fun getShimmerColours(): List<Color> {
    return listOf(
        Color.White.copy(alpha = 0.0f),
        Color.White.copy(alpha = 0.0f),
        Color.White.copy(alpha = 0.3f),
        Color.White.copy(alpha = 0.0f),
        Color.White.copy(alpha = 0.0f),
    )
}
