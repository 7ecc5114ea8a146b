/*
 * Draws a full-width strip that blurs and tints whatever lies behind it. The strip fades and
 * expands in when visible becomes true, and fades and shrinks out when it becomes false. The blur
 * comes from hazeEffect reading the shared hazeState, so the content behind the strip must be
 * registered with that same state for anything to show through.
 */
package cz.garrolix.android.screens.detail.base.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import cz.garrolix.android.screens.add_device.components.toolbarHeightDp

import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

import resources.figma.Colors

@Composable
fun BlurredBackground(
    visible: Boolean,
    hazeState: HazeState,
    height: Dp = toolbarHeightDp,
    plusHeight: Dp = 0.dp,
    enterTransition: EnterTransition = fadeIn() + expandVertically(),
    exitTransition: ExitTransition = fadeOut() + shrinkVertically(),
) {
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // When HazeDefaults reports that blur is unavailable, a gray tint with slightly higher
        // alpha replaces the nav bar colour.
        val tintColor =
            if (HazeDefaults.blurEnabled()) {
                Colors.navBars_bg_Dark.copy(alpha = 0.7f)
            } else {
                Colors.gray_900_Dark.copy(alpha = 0.73f)
            }
        // extra pixel shifted up to hide the seam above the background
        val fixOffset = 1.dp
        // The box grows by 1dp and is drawn 1dp higher, so its bottom edge stays in place. For
        // example, with height 56dp and plusHeight 8dp, the box is 65dp tall and spans from -1dp
        // to 64dp.
        Box(
            modifier = Modifier
                .height(height + fixOffset + plusHeight) // HACKish
                .offset { IntOffset(0, (-fixOffset).roundToPx()) }
                .hazeEffect(
                    hazeState,
                    style = HazeStyle(
                        Color.Black,
                        HazeTint(tintColor),
                        24.dp
                    )
                )
                .fillMaxWidth()
        )
    }
}
