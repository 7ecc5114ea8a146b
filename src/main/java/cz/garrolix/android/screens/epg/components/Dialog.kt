/*
 * Draws an intro overlay for the EPG screen that dims the whole screen except a circular cutout
 * with a pulsing ring around the item at position index. It also shows a speech-bubble panel below
 * the toolbar whose triangular pointer follows that cutout. EpgIntroDialog works out the cutout's
 * distance from the right edge in pixels, draws the dim layer on a Canvas and adds a tap-to-close
 * layer. It passes the same distance, converted back to Dp, to EpgIntroDialogContent, which hands
 * it to drawTriangle. onClose is wired to both the background tap and the confirm button.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrolix.android.extensions.pxToDp
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.components.compose.composable.MiniButton
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import resources.figma.Colors
import theme.black_60

@Composable
fun EpgIntroDialog(index: Int, onClose: () -> Unit, stringProvider: StringProvider) {
    Box(Modifier.fillMaxSize()) {
        val infiniteTransition = rememberInfiniteTransition()
        // Pulses the ring colour from transparent to the brand colour and back, one second each
        // way, for as long as the dialog stays composed.
        val animatedColor by infiniteTransition.animateColor(
            initialValue = Color.Transparent,
            targetValue = colorResource(R.color.brand),
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
        // sizeDp holds the 36dp diameter already converted to pixels; sizePx is its radius and
        // strokeSize is half of the 3dp stroke width.
        val sizeDp = 36.dpToPx
        val sizePx = sizeDp / 2f
        val strokeSize = 3.dpToPx / 2
        // Distance in pixels from the right edge to the cutout's centre: radius plus half stroke
        // plus 8.5dp, then 48dp per index step. Index 0 gives 18 + 1.5 + 8.5 = 28dp, and index 1
        // gives 76dp.
        val topPadding = sizePx + strokeSize + 8.5f.dpToPx + index * 48.dpToPx
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Dim everything except a circular cutout around the highlighted item
            val path = Path().apply {
                // The oval's bounding box is shifted back by the radius, so its centre is (width -
                // topPadding, 32dp), the same centre as the ring drawn below.
                addOval(
                    Rect(
                        offset = Offset(
                            x = this@Canvas.size.width - topPadding - sizePx,
                            y = 32.dp.toPx() - sizePx
                        ),
                        size = Size(sizeDp, sizeDp)
                    )
                )
            }
            // The clip is applied between save and restore so it does not carry into later
            // drawing. The finally block restores the canvas and the draw size even if drawing
            // throws.
            val previousSize = this.drawContext.size
            this.drawContext.canvas.save()
            try {
                // A Difference clip excludes the oval, so the dim rectangle leaves the cutout
                // clear.
                this.drawContext.transform.clipPath(path, ClipOp.Difference)
                drawRect(
                    color = black_60,
                    topLeft = Offset.Zero,
                    size = Size(this.size.width, this.size.height)
                )
                // The stroke is centred on the cutout's edge while the clip is still active, so
                // only its outer half, about 1.5dp, shows as the pulsing ring.
                drawCircle(
                    color = animatedColor,
                    radius = sizeDp / 2f,
                    center = Offset(x = this.size.width - topPadding, y = 32.dp.toPx()),
                    style = Stroke(
                        width = strokeSize * 2f
                    )
                )
            } finally {
                this.drawContext.canvas.restore()
                this.drawContext.size = previousSize
            }
        }
        // Transparent layer from the toolbar height down to the bottom; a tap anywhere on it
        // closes the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = toolbarHeightDp)
                .clickable(onClick = onClose)
        )
        // Declared after the tap layer, so the panel is placed on top of it.
        EpgIntroDialogContent(pxToDp(topPadding), onClose, stringProvider)
    }
}

@Composable
private fun BoxScope.EpgIntroDialogContent(
    padding: Dp,
    onClose: () -> Unit,
    stringProvider: StringProvider
) {
    val backColor = Colors.gray_100_Dark

    // Panel pinned to the top right under the toolbar, inset 12dp from the sides and capped at the
    // phone width dimension. The paddings come before background and drawBehind, so both draw only
    // in the inset area. The empty clickable consumes taps on the panel so they do not reach the
    // closing layer beneath.
    Column(
        modifier = Modifier
            .padding(top = toolbarHeightDp)
            .padding(horizontal = 12.dp)
            .width(dimensionResource(R.dimen.phone_width_max))
            .background(backColor, RoundedCornerShape(16.dp))
            .drawBehind { drawTriangle(padding, backColor) }
            .align(Alignment.TopEnd)
            .clickable { }
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            text = tr(stringProvider, Translation.EPG_SIZE_DIALOG_TITLE),
            fontSize = 18.sp,
            fontWeight = FontWeight.W500,
            color = Colors.gray_900_Dark
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            text = tr(stringProvider, Translation.EPG_SIZE_DIALOG_DESCRIPTION),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            color = Colors.gray_700_Dark
        )
        // The confirm button closes the dialog the same way as tapping outside the panel.
        MiniButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 16.dp),
            text = tr(stringProvider, Translation.EPG_SIZE_DIALOG_CONFIRM),
            onClick = onClose
        )
    }
}

/**
 * Draws the bubble's pointer in the panel's background colour, using the panel's local
 * coordinates.
 */
private fun DrawScope.drawTriangle(padding: Dp, color: Color) {
    // The apex x sits padding - 8dp in from the panel's right edge, so the pointer moves left
    // together with the cutout as index grows.
    val x = this.size.width - (padding - 8.dp).toPx()
    // The apex is 6dp above the panel top and the 32dp-wide base is 10dp below it, so the base
    // overlaps the rounded background and the triangle merges into it.
    val y = -6.dp
    val w = 32.dp
    val h = 16.dp

    val path = Path().apply {
        moveTo(x, y.toPx())
        lineTo(x - w.toPx() / 2f, h.toPx() + y.toPx())
        lineTo(x + w.toPx() / 2f, h.toPx() + y.toPx())
        close()
    }
    drawPath(path, color, style = Fill)
}
