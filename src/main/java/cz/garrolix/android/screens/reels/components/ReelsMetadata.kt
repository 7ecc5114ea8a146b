/*
 * Draws the channel details over the bottom of a reel: a dark fade behind the text, then the
 * channel name, the current program title and a progress bar. All values come from the
 * ReelsViewModel. Progress is computed from the program's start and end times and the tracker's
 * last refresh time, so it only moves when those values change. Every composable here extends
 * BoxScope, so it must be placed inside a Box.
 */
package cz.garrolix.android.screens.reels.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.AnimatedProgress

import cz.garrolix.android.components.compose.composable.getChannelItemProgress
import cz.garrolix.android.screens.reels.ReelsViewModel

import resources.figma.Colors

@Composable
internal fun BoxScope.ReelsMetadata(
    model: ReelsViewModel
) {
    // Drawn before the text so it sits underneath it: a 360 dp band that fades from transparent at
    // the top to 80% opaque dark at the bottom, keeping white text readable over any video.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(360.dp)
            .align(Alignment.BottomCenter)
            .background(
                Brush.verticalGradient(
                    listOf(Colors.shades_black_Dark.copy(alpha = 0f),
                        Colors.shades_black_Dark.copy(alpha = 0.8f))
                )
            )
    )
    // The 64 dp end padding, larger than the 24 dp start padding, keeps long text clear of the
    // right side of the screen.
    Column(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(92.dp)
            .padding(start = 24.dp, end = 64.dp)
    ) {
        ChannelTitle(model.programChannel)
        ChannelProgram(model.programTitle)
        // lastRefreshSeconds is what lets the bar advance, because the other two values stay the
        // same for the whole program.
        ChannelProgress(model.startTime, model.endTime, model.refreshTracker.lastRefreshSeconds)
    }
}

/**
 * Shows the title on a single line and ends it with an ellipsis if it is too long.
 */
@Composable
private fun ChannelTitle(title: String) {
    Text(
        text = title,
        color = Colors.shades_white_Dark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        lineHeight = 24.sp
    )
}

/**
 * Matches ChannelTitle's one-line ellipsis rule, but uses larger, bolder text so the program
 * stands out.
 */
@Composable
private fun ChannelProgram(program: String) {
    Text(
        text = program,
        color = Colors.shades_white_Dark,
        fontSize = 20.sp,
        fontWeight = FontWeight.W500,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        lineHeight = 30.sp
    )
}

@Composable
private fun ChannelProgress(
    startTime: Float,
    endTime: Float,
    lastRefreshSeconds: Long
) {
    // Keyed on all three inputs, so progress is recalculated only when the times change or a
    // refresh updates lastRefreshSeconds. Between refreshes, the value from the last calculation
    // stays in place.
    val progressValue: MutableFloatState = remember(startTime, endTime, lastRefreshSeconds) {
        mutableFloatStateOf(
            getChannelItemProgress(
                startTime,
                endTime,
                lastRefreshSeconds.toFloat(),
            )
        )
    }
    // Draws the bar 12 dp below the program title using the remembered progress value.
    AnimatedProgress(
        modifier = Modifier.padding(top = 12.dp),
        progress = progressValue.floatValue
    )
}
