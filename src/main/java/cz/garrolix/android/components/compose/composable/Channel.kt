/*
 * Renders a channel card: a cropped background image, a centred poster, a bottom progress strip
 * for the current event, and a title underneath. Channel reads the first event of a Content item
 * and turns its start, end and the given now into a 0 to 1 progress value with
 * getChannelItemProgress. It passes that value as a lambda to ChannelContent, which lays out the
 * card and hands the lambda to ChannelProgress for drawing.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import cz.garrolix.android.R
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.resources.states_info_Dark

import resources.figma.Colors

@Composable
fun Channel(
    item: Content,
    onClick: () -> Unit,
    now: Float,
    width: Dp = 152.dp,
) {
    // Height is two thirds of width, so the default 152.dp gives about 101.3dp.
    val height = width * 0.666666667f
    // Only the first event node feeds the title and progress. With no events, start and end are
    // null and progress stays 0.
    val event = item.events?.nodes?.firstOrNull()

    val start = event?.start?.toFloat()
    val end = event?.end?.toFloat()

    // Recomputed whenever now or the event times change; the card reads it through a lambda, so
    // the indicator picks up each new value.
    val progress = remember(now, start, end) {
        mutableFloatStateOf(getChannelItemProgress(start, end, now))
    }

    val posterUrl = item.poster?.url

    // Falls back from the event title to the item title, then to an empty string.
    val title = event?.title ?: item.title ?: ""

    Column(
        modifier = Modifier
            .width(width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ChannelContent(
            posterUrl = posterUrl,
            height = height,
            onClick = onClick,
            progress = { progress.floatValue },
        )
        ItemText(title)
    }
}

@Composable
fun ChannelContent(
    posterUrl: String?,
    height: Dp,
    onClick: () -> Unit,
    progress: (() -> Float)? = null,
) {

    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(12.dp)
    ) {

        Box(
            contentAlignment = Alignment.Center,
        ) {

            ChannelBackground(modifier = Modifier.fillMaxSize())
            AsyncImage(
                model = posterUrl,
                contentDescription = "Channel logo",
                modifier = Modifier
                    .size(height * 0.6f)
            )

            // The strip is drawn only when a progress lambda is supplied. Channel always passes
            // one.
            if (progress != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(Colors.gray_100_Dark.copy(alpha = 0.7f))
                        .align(Alignment.BottomCenter),
                ) {

                    ChannelProgress(
                        progress = progress,
                        paddingHorizontal = 12.dp,
                    )

                }

            }

        }

    }

}

@Composable
fun BoxScope.ChannelProgress(
    progress: () -> Float,
    paddingHorizontal: Dp = 0.dp,
    paddingVertical: Dp = 0.dp,
    height: Dp = 4.dp,
    trackColor: Color = Color.White,
) {

    // Padding comes before fillMaxWidth, so the bar is inset by paddingHorizontal on each side of
    // the strip. The shadow elevation equals the bar height.
    val modifier = Modifier
        .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
        .fillMaxWidth()
        .height(height)
        .align(Alignment.Center)
        .shadow(elevation = height)

    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = Colors.states_info_Dark,
        trackColor = trackColor,
        strokeCap = StrokeCap.Round,
        // Negative gap lets the indicator and track overlap without a visible gap
        gapSize = -height,
        drawStopIndicator = {},
    )

}

@Composable
fun ChannelBackground(modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.channel_card_background),
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Returns the elapsed share of the event, clamped to 0..1, or 0 when any input is null. For start
 * 100, end 200 and now 150 it gives 0.5; now 250 gives 1.5, which is clamped to 1; now 50 gives
 * -0.5, which is clamped to 0.
 */
fun getChannelItemProgress(start: Float?, end: Float?, now: Float?): Float {
    if (start == null || end == null || now == null) return 0f

    val duration = end - start
    return ((now - start) / duration).coerceIn(0f, 1f)
}
