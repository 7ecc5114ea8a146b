/*
 * Draws a pull-to-load indicator inside a box scope, just under the toolbar and tab switcher. It
 * stacks a white 40dp disc and a Lottie loading animation of the same size. Both layers move down
 * together as progress grows, while the animation frame follows a smoothed copy of progress.
 */
package cz.garrolix.android.screens.category.list.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.garrolix.android.R
import cz.garrolix.android.components.compose.composable.TAB_SWITCHER_TAB_HEIGHT
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp

/**
 * Pull indicator below the toolbar and tabs: a white circle with a loading animation
 * that moves down and advances with [progress].
 */
@Composable
fun BoxScope.SwipeToLoadIndicator(progress: Float) {
    // The top padding adds the toolbar and tab heights, so the indicator starts right below them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.TopCenter)
            .padding(top = (toolbarHeightDp + TAB_SWITCHER_TAB_HEIGHT)),
        Alignment.TopStart
    ) {

        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_past))

        // Eases toward each new progress value so the Lottie frame glides instead of jumping,
        // while the offsets below use the raw progress.
        val progressAnimation by animateFloatAsState(targetValue = progress)

        Canvas(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.TopCenter)
                .offset(y = (progress * 60).dp)
        ) {
            drawCircle(
                color = Color.White,
                radius = size.minDimension / 2f
            )
        }

        // Drawn after the Canvas so it sits on top of the disc, and its matching size and offset
        // keep the two aligned.
        LottieAnimation(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.TopCenter)
                .offset(y = (progress * 60).dp),
            composition = composition,
            progress = { progressAnimation },
        )
    }
}
