// Stand-in for com.gowtham.ratingbar (compose-ratingbar), which the Maven registry does not serve: a row of
// numOfStars stars, each filled by its share of value (a partly filled star for a fraction). Only the members the
// app calls; an indicator (isIndicator = true) takes no input, as the app uses it.
package com.gowtham.ratingbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

sealed class RatingBarStyle {
    data class Fill(val activeColor: Color, val inActiveColor: Color) : RatingBarStyle()
}

@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    numOfStars: Int = 5,
    size: Dp = 32.dp,
    spaceBetween: Dp = 6.dp,
    isIndicator: Boolean = false,
    style: RatingBarStyle = RatingBarStyle.Fill(Color(0xFFFFC107), Color(0x66FFC107)),
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    val fill = style as RatingBarStyle.Fill
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spaceBetween)) {
        for (i in 0 until numOfStars) {
            val share = (value - i).coerceIn(0f, 1f)
            Canvas(modifier = Modifier.size(size)) {
                val star = starPath(this.size.width / 2, this.size.height / 2, this.size.minDimension / 2)
                drawPath(star, fill.inActiveColor)
                clipRect(right = this.size.width * share) { drawPath(star, fill.activeColor) }
            }
        }
    }
}

private fun starPath(cx: Float, cy: Float, outer: Float): Path = Path().apply {
    val inner = outer * 0.45f
    for (k in 0 until 10) {
        val r = if (k % 2 == 0) outer else inner
        val angle = Math.PI / 5 * k - Math.PI / 2
        val p = Offset(cx + r * cos(angle).toFloat(), cy + r * sin(angle).toFloat())
        if (k == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
    }
    close()
}
