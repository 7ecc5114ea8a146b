/*
 * Draws a round icon button: an IconButton holding a 30 dp circle filled with backgroundColor,
 * with a 20 dp tinted icon centered in it.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import resources.figma.Colors

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundColor: Color = Colors.buttons_secondary_Dark,
    painter: Painter,
    tint: Color = Colors.icons_primary_Dark,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // A fresh Modifier is used here, so the caller's modifier only affects the outer
        // IconButton and its touch target, not the circle's size or color.
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(color = backgroundColor, shape = CircleShape)
        ) {
            // contentDescription is null, so accessibility services get no label for this icon.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.Center),
                painter = painter,
                contentDescription = null,
                tint = tint
            )
        }
    }
}
