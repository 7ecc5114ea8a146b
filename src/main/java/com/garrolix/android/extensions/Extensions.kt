package com.garrolix.android.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Appends what [ifBlock] builds when [condition] holds. The block may extend its receiver
 * (`{ fillMaxWidth() }`) or start a fresh chain (`{ Modifier.graphicsLayer(..) }`): it runs on an
 * empty Modifier and its result is chained after this one, so nothing built before is dropped.
 */
fun Modifier.ifThen(condition: Boolean, ifBlock: Modifier.() -> Modifier): Modifier =
    if (condition) this.then(Modifier.ifBlock()) else this

/** Clickable with the default ripple indication. */
fun Modifier.clickableRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/** Eats clicks so they don't reach what lies behind, without any indication. */
fun Modifier.noClickable(): Modifier = clickable(
    interactionSource = null,
    indication = null,
    onClick = {},
)

@Composable
fun cardElevationZero(): CardElevation = CardDefaults.cardElevation(
    defaultElevation = 0.dp,
    pressedElevation = 0.dp,
    focusedElevation = 0.dp,
    hoveredElevation = 0.dp,
    draggedElevation = 0.dp,
    disabledElevation = 0.dp,
)

@Composable
fun Float.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

@JvmName("pxToDpOf")
@Composable
fun pxToDp(px: Float): Dp = px.pxToDp()

/** Linear blend from [start] (fraction 0) to [stop] (fraction 1); the fraction is clamped to 0..1. */
fun lerpColor(start: Color, stop: Color, fraction: Float): Color =
    lerp(start, stop, fraction.coerceIn(0f, 1f))

/** True when the list shows its first item from its very top. */
fun LazyListState.isFullTop(): Boolean =
    firstVisibleItemIndex == 0 && firstVisibleItemScrollOffset == 0
