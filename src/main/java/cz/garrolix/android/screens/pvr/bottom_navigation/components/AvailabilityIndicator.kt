/*
 * Draws a usage bar that splits a capacity among up to three content groups, a legend of each
 * group's used time, and a rotating chevron. AvailabilityIndicator stores the bar's measured width
 * in fullWidth, and calculateSegmentWidth scales it by each group's used/capacity share. Each
 * resulting width animates over 800 ms. One filtered list of width and color pairs then feeds
 * three stacked layers: faint gradient strips above the bar, the filled segments, and short
 * colored markers at each segment's end. IndicatorMoreInfo picks legend colors by index from the
 * same indicatorColors list, so the legend and the bar share colors.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.printZeroMinutes
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.content.ContentUsedByGroup
import org.joda.time.Duration
import resources.figma.Colors

@Composable
fun AvailabilityIndicator(
    modifier: Modifier,
    capacity: Long,
    segments: List<ContentUsedByGroup>
) {
    // Starts at 0.dp, so every target width is 0 until onSizeChanged writes the measured width.
    // The next recomposition then animates the segments out from zero.
    var fullWidth by remember { mutableStateOf(0.dp) }
    // Only the first three groups are read, and getOrNull turns a missing group into 0.dp instead
    // of throwing on a short list.
    val widthSegment0 by animateDpAsState(
        calculateSegmentWidth(segments.getOrNull(0), fullWidth.value, capacity),
        indicatorAnimationSpec
    )
    val widthSegment1 by animateDpAsState(
        calculateSegmentWidth(segments.getOrNull(1), fullWidth.value, capacity),
        indicatorAnimationSpec
    )
    val widthSegment2 by animateDpAsState(
        calculateSegmentWidth(segments.getOrNull(2), fullWidth.value, capacity),
        indicatorAnimationSpec
    )

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
        // mapIndexedNotNull keeps the original index for the color, so a group keeps its color
        // even when an earlier group is dropped for having zero width.
        val segmentList = listOf(
            widthSegment0,
            widthSegment1,
            widthSegment2
        ).mapIndexedNotNull { index, segment ->
            if (segment.value > 0f) segment to colorResource(indicatorColors[index]) else null
        }

        // The gradient strips sit 15 dp below the top of the outer Box and are 30 dp tall, each as
        // wide as its segment.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Here index counts only visible segments, so every visible segment but the first gets
            // 2 dp of start padding, the same gap the bar layer leaves.
            segmentList.forEachIndexed { index, item ->
                IndicatorColorGradient(
                    item.first,
                    30.dp,
                    item.second,
                    index > 0
                )
            }
        }
        // The caller's modifier applies only to this bar container, not to the outer Box that
        // holds the gradients.
        Box(
            modifier = modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            val density = LocalDensity.current
            // The gray track spans the full width, and RoundedCornerShape(50) makes it a pill. Its
            // measured size is the fullWidth that all segment widths scale from.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(Colors.Gray_750_Dark)
                    // Segment widths are scaled to the measured width of the bar.
                    .onSizeChanged { fullWidth = with(density) { it.width.toDp() } },
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each segment has square start corners and rounded end corners, so touching
                    // segments join flat and only their ends curve.
                    segmentList.forEachIndexed { index, item ->
                        IndicatorColor(item.first, item.second, index > 0)
                    }
                }
            }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The spacer plus the 2 dp marker places each marker over the last 2 dp of its
                    // segment. With widths 40 and 20, the bar segments span 0–40 and 42–62. The
                    // markers land at 38–40, then after a 20 dp spacer, at 60–62, because each
                    // later segment's start padding equals the previous marker's width.
                    segmentList.forEachIndexed { index, item ->
                        Box(modifier = Modifier.width(item.first - if (index == 0) colorBorderWidth else 0.dp))
                        IndicatorColorBorder(item.second)
                    }
                }
            }
        }
    }
}

// Share of the full width that the segment's usage takes of the capacity.
private fun calculateSegmentWidth(
    segment: ContentUsedByGroup?,
    fullWidth: Float,
    capacity: Long
) =
    segment?.let {
        // Example: fullWidth 300, used 50, capacity 200 gives 300 × 0.25 = 75 dp. A null group, or
        // used of zero or less, yields 0.dp, which later drops the segment from the list.
        if (it.used > 0) (fullWidth * (it.used.toFloat() / capacity)).dp else null
    } ?: 0.dp

@Composable
fun IndicatorMoreInfo(
    modifier: Modifier = Modifier,
    stringProvider: StringProvider,
    segments: List<ContentUsedByGroup>
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Entries are spread across the row with SpaceBetween, and each takes its color from
        // indicatorColors at the same index as the bar segment.
        segments.forEachIndexed { index, item ->
            val usedTime by remember(item) {
                // used is read as a number of seconds.
                val duration = Duration.standardSeconds(item.used.toLong())
                val timeString = printHoursMinutesOrNull(duration, stringProvider)
                // When printHoursMinutesOrNull yields null, the zero-minutes text is shown instead
                // of an empty value.
                mutableStateOf(timeString ?: printZeroMinutes(stringProvider))
            }
            IndicatorMoreInfoItem(item.title, usedTime, colorResource(indicatorColors[index]))
        }
    }
}

@Composable
private fun IndicatorColorGradient(
    width: Dp,
    height: Dp,
    color: Color,
    hasStartPadding: Boolean
) {
    // The fill fades top to bottom from 5% opacity of the segment color to fully transparent.
    Box(
        modifier = Modifier
            .padding(start = if (hasStartPadding) indicatorStartPadding else 0.dp)
            .size(width, height)
            .background(
                Brush.verticalGradient(
                    listOf(color.copy(alpha = 0.05f), color.copy(alpha = 0.00f))
                )
            )
    )
}

@Composable
private fun IndicatorColorBorder(
    color: Color
) {
    // At 8 dp tall the marker is twice the 4 dp track height, so it sticks out above and below the
    // bar.
    Box(
        modifier = Modifier
            .size(colorBorderWidth, 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color)
    )
}

@Composable
private fun IndicatorColor(
    width: Dp,
    color: Color,
    hasStartPadding: Boolean = false
) {
    // fillMaxHeight takes the 4 dp height of the track that contains it.
    Box(
        modifier = Modifier
            .padding(start = if (hasStartPadding) indicatorStartPadding else 0.dp)
            .width(width)
            .fillMaxHeight()
            .clip(
                RoundedCornerShape(
                    topStartPercent = 0,
                    topEndPercent = 50,
                    bottomEndPercent = 50,
                    bottomStartPercent = 0
                )
            )
            .background(color = color)
    )
}

/**
 * Also subtracted from the first spacer in the marker row, which keeps the first marker inside its
 * segment.
 */
private val colorBorderWidth = 2.dp
/**
 * Must equal colorBorderWidth for the markers to line up with the ends of later segments.
 */
private val indicatorStartPadding = 2.dp
/**
 * The three segment width animations share this 800 ms spec.
 */
private val indicatorAnimationSpec = tween<Dp>(durationMillis = 800)
/**
 * Colors go by group position, and the bar and IndicatorMoreInfo both index into this list.
 */
val indicatorColors = mutableListOf(R.color.moviesPvrIndicator, R.color.seriesPvrIndicator, R.color.tvShowsPvrIndicator)

@Composable
private fun IndicatorMoreInfoItem(
    title: String,
    value: String,
    color: Color
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 2 by 16 dp colored stripe ties the legend entry to its bar segment.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .size(2.dp, 16.dp)
                .background(color)
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = Colors.TextContent_descriptions_Dark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
            Text(
                text = value,
                color = Colors.TextContent_headlines_Dark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

@Composable
fun ShowMoreIcon(
    expanded: Boolean,
    onClick: () -> Unit
) {
    // Animates between 90 and 270 degrees, a half turn, using the default animation spec.
    val rotation by animateFloatAsState(if (expanded) 270f else 90f)
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = "Show more",
        modifier = Modifier
            .rotate(rotation)
            .clickable { onClick() },
        tint = Colors.Inputs_placeholderIcon_Dark
    )
}
