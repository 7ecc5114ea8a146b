/*
 * Renders one clickable program card and a placeholder card for the same grid. EpgNode turns the
 * start, end, duration and pixel progress it receives into three states: live, ready and future.
 * It passes them to ProgramTitle and ProgramTime to pick text colors, and to liveIndicator to
 * paint the two-tone background. The value -1, in progressPx and in the derived width, carries the
 * "not live" case through EpgNode and liveIndicator. DummyEpgNode draws on a Canvas instead of
 * using composables, cutting out two rounded holes sized from the same title and description text
 * sizes.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garrolix.android.extensions.cardElevationZero
import cz.garrolix.android.R
import resources.figma.Colors

/**
 * Tapping anywhere on the card calls open. offsetPx is subtracted from progressPx, so the live
 * split is measured from the card's own left edge.
 */
@Composable
fun EpgNode(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    isRecorded: Boolean,
    start: Long,
    duration: Long,
    end: Long,
    progressPx: Float,
    offsetPx: Float,
    textMarginHorizontal: Dp,
    titleMarginVertical: Dp,
    titleSize: TextUnit,
    pastLiveColor: Color,
    futureLiveColor: Color,
    textInnerOffset: Float?,
    open: () -> Unit,
) {
    // Width of the already-played part of a live program, or -1 when the program is not live
    val pastLiveWidthPx by remember(
        end,
        offsetPx,
        progressPx,
        start,
        duration,
    ) {
        // Recomputed when end, offsetPx, progressPx, start or duration change. The value -1 marks
        // a program that is not live.
        mutableFloatStateOf(
            if (progressPx != -1f) {
                // Example: start 100, end 160 and duration 120 give timeRange 60, which is inside
                // 1..120. With progressPx 300 and offsetPx 250, the played width is 50 px. If end
                // equals start, the range is 0, and if end is before start it is negative; both
                // give -1.
                val timeRange = end - start
                if (timeRange in 1..duration) progressPx - offsetPx else -1f
            } else -1f
        )
    }

    val isReady = start <= end
    val isLive = pastLiveWidthPx != -1f
    // A live program always has end - start of at least 1, so it is also ready. isFuture therefore
    // comes down to start being greater than end.
    val isFuture = isReady.not() && !isLive

    // Keyed on isReady only, so the colors are rebuilt only when the card switches between the two
    // gray shades. All four slots take the same color.
    val cardColors = remember(isReady) {
        CardColors(
            containerColor = (if (isReady) Colors.gray_900_Dark else Colors.gray_800_Dark),
            contentColor = (if (isReady) Colors.gray_900_Dark else Colors.gray_800_Dark),
            disabledContainerColor = (if (isReady) Colors.gray_900_Dark else Colors.gray_800_Dark),
            disabledContentColor = (if (isReady) Colors.gray_900_Dark else Colors.gray_800_Dark),
        )
    }

    Card(
        modifier = modifier,
        onClick = open,
        colors = cardColors,
        shape = RectangleShape,
        elevation = cardElevationZero(),
    ) {
        // The live indicator is applied to the Column that fills the card, so its background
        // covers the whole card area beneath the two text rows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .liveIndicator(
                    pastLiveWidthPx = pastLiveWidthPx,
                    pastLiveColor = pastLiveColor,
                    futureLiveColor = futureLiveColor,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            ProgramTitle(
                title = title,
                titleSize = titleSize,
                isRecorded = isRecorded,
                isFuture = isFuture,
                horizontalMargin = textMarginHorizontal,
                textInnerOffset = textInnerOffset,
            )
            ProgramTime(
                description = description,
                isLive = isLive,
                isFuture = isFuture,
                horizontalMargin = textMarginHorizontal,
                topMargin = titleMarginVertical,
                textInnerOffset = textInnerOffset,
            )
        }
    }
}

// Paints the played part of a live program in one color and the rest in another
private fun Modifier.liveIndicator(
    pastLiveWidthPx: Float,
    pastLiveColor: Color,
    futureLiveColor: Color,
): Modifier = if (pastLiveWidthPx != -1f) {
    // drawBehind paints before the Column's content, so the text stays on top of both color bands.
    drawBehind {
        drawRect(
            color = pastLiveColor,
            topLeft = Offset.Zero,
            size = Size(
                width = pastLiveWidthPx,
                height = size.height,
            ),
        )
        // Starts exactly where the first band ends, so the two bands meet without a gap or overlap
        // and together span the full width.
        drawRect(
            color = futureLiveColor,
            topLeft = Offset(
                x = pastLiveWidthPx,
                y = 0f,
            ),
            size = Size(
                width = size.width - pastLiveWidthPx,
                height = size.height,
            ),
        )
    }
} else this

@Composable
private fun ProgramTitle(
    title: String,
    titleSize: TextUnit,
    isRecorded: Boolean,
    isFuture: Boolean,
    horizontalMargin: Dp,
    textInnerOffset: Float?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Future programs get the same title color at 70 percent alpha.
        val textColor = if (!isFuture) Colors.gray_100_Dark
        else Colors.gray_100_Dark.copy(alpha = 0.7f)
        // weight(1f) lets the title take the space the record icon leaves. The end padding shrinks
        // to 8 dp when the icon follows, so the icon sits close to the text.
        Text(
            title,
            modifier = Modifier
                .padding(
                    start = horizontalMargin,
                    end = if (isRecorded) 8.dp else horizontalMargin,
                )
                .weight(1f)
                .graphicsLayer {
                    // translationX moves only the drawn text, not its layout bounds, so the Row's
                    // measurement is unaffected. A null offset leaves the text in place.
                    textInnerOffset?.let { offset -> translationX = offset }
                },
            color = textColor,
            fontSize = titleSize,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        if (isRecorded) {
            // BoxWithConstraints exposes the width the Row gives the icon slot. That width is
            // compared against the 20 dp icon plus its end margin.
            BoxWithConstraints {
                // Show the record icon only when there is room for it
                if (maxWidth >= horizontalMargin + 20.dp) {
                    RecordIndicator(
                        Modifier
                            .padding(end = horizontalMargin)
                            .size(20.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun ProgramTime(
    description: String,
    isLive: Boolean,
    isFuture: Boolean,
    horizontalMargin: Dp,
    topMargin: Dp,
    textInnerOffset: Float?,
) {
    // The horizontal padding matches the title's start margin so both lines align. The top padding
    // sets the gap below the title.
    val contentModifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = horizontalMargin,
        )
        .padding(
            top = topMargin,
        )
        .graphicsLayer {
            textInnerOffset?.let { offset -> translationX = offset }
        }
    // isLive and isFuture are never both true, so at most one of the first two branches applies.
    // Ready programs that are not live fall through to plain gray_300_Dark.
    val programTimeColor = when {
        isLive -> Colors.gray_100_Dark
        isFuture -> Colors.gray_300_Dark.copy(alpha = 0.7f)
        else -> Colors.gray_300_Dark
    }
    // Uses epgProgramDescriptionSizeDefault, the same size DummyEpgNode uses for its second hole,
    // so the placeholder lines up with real cards.
    Text(
        text = description,
        modifier = contentModifier,
        color = programTimeColor,
        fontSize = epgProgramDescriptionSizeDefault,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun RecordIndicator(modifier: Modifier) {
    // contentDescription is null, so accessibility services skip the icon.
    Image(
        modifier = modifier,
        painter = painterResource(id = R.drawable.ic_recorded),
        contentDescription = null,
    )
}

// Placeholder node: a card with two rounded "text line" holes cut out of it
@Composable
fun DummyEpgNode(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    verticalGap: Float,
    textSize: TextUnit,
) {
    Canvas(modifier = modifier) {
        val canvasSize = size

        val w = canvasSize.width
        val h = canvasSize.height
        val ts = textSize.toPx()
        val ds = epgProgramDescriptionSizeDefault.toPx()

        // Centers the block of title line, gap and description line vertically. Example: h 100, ts
        // 20, ds 14 and gap 6 give top 30, so the first hole spans 30 to 50 and the second spans
        // 56 to 70.
        val top = (h - (ts + ds + verticalGap)) / 2
        val hp = horizontalPadding.toPx()
        // rx is the inner width between the two paddings. The first hole spans all of it and ends
        // at w - hp.
        val rx = w - hp * 2

        val r1 = RoundRect(
            rect = Rect(
                left = hp,
                top = top,
                right = rx + hp,
                bottom = top + ts
            ),
            cornerRadius = CornerRadius(ts, ts),
        )
        val topLineEnd: Float = top + ts + verticalGap
        // The second hole starts verticalGap below the first and spans half the inner width. For
        // example, w 200 and hp 16 give rx 168, so it runs from x 16 to x 100.
        val r2 = RoundRect(
            rect = Rect(
                left = hp,
                top = topLineEnd,
                right = rx / 2 + hp,
                bottom = topLineEnd + ds
            ),
            cornerRadius = CornerRadius(ds, ds),
        )
        // ClipOp.Difference draws everywhere except inside the two rounded rectangles, so the
        // holes show whatever lies behind the canvas.
        clipPath(
            path = Path().also { p ->
                p.addRoundRect(r1)
                p.addRoundRect(r2)
            },
            clipOp = ClipOp.Difference,
        ) {
            // The whole canvas is first filled with epgContentBackColor. This color stays visible
            // only where the inner rectangle below does not cover it.
            drawRect(
                color = epgContentBackColor,
                topLeft = Offset.Zero,
                size = canvasSize
            )
            val m = epgProgramMargins.toPx()
            // Insetting by m on every side leaves a frame of width m in the back color. For
            // example, w 200 and m 2 give an inner width of 196 starting at x 2.
            drawRect(
                color = Colors.gray_900_Dark,
                topLeft = Offset(m, m),
                size = Size(w - 2 * m, h - 2 * m)
            )
        }
    }
}
