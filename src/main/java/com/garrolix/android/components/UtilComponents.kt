/*
 * Wraps a Material3 Button so any row content becomes a tappable area without the button's usual
 * look. By default it has no padding, square corners and a transparent fill, with one background
 * color for both enabled and disabled states.
 */
package com.garrolix.android.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * content runs in a RowScope because Button lays out its children in a Row.
 */
@Composable
fun ClickableArea(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {

    // backgroundColor is reused as disabledContainerColor, so the fill stays the same when enabled
    // is false. Every elevation is 0 dp, so no shadow appears in any state.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp
        ),
        contentPadding = contentPadding,
        content = content,
    )
}
