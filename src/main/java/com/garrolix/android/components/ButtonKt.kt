/*
 * Material 3 buttons with an optional icon on each side of a single-line label and an optional
 * thin progress bar drawn along the bottom of the button. PrimaryButton builds the layout and
 * takes its container and content colours from the PrimaryButtonColor it is given.
 * PrimaryButtonTransparent is a shorter, transparent preset of it. PrimaryButtonIcon tints the
 * icons, and AnimatedProgress draws the bar, which rises from zero once it first appears.
 */
package com.garrolix.android.components

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.extensions.ifThen

import resources.figma.Colors

import theme.black_15

/**
 * The fillMaxWidth flag is used at two levels. It sets the outer button width, and it makes the
 * inner Box and Row either fill the whole surface or wrap the label. This lets a non-full-width
 * button shrink to its content.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: PrimaryButtonColor,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
    height: Dp = 52.dp,
    progress: Float? = null,
    fillMaxWidth: Boolean = true,
    isEnabled: Boolean = true,
    isTransparent: Boolean = false,
    horizontalPadding: Dp = 16.dp,
    useIconFilter: Boolean = true,
) {
    // Computed once and reused below, so the disabled colour is derived from the same transparent
    // or opaque base.
    val containerColor = color.backgroundColor(isTransparent)
    // The two ifThen calls take opposite conditions, so only one width rule is chosen. The padding
    // comes after the size modifiers, so it insets the button inside its allotted width instead of
    // adding to it.
    val modifier = modifier
        .ifThen(condition = fillMaxWidth) { fillMaxWidth() }
        .ifThen(condition = !fillMaxWidth) { wrapContentWidth() }
        .height(height)
        .padding(horizontal = horizontalPadding)

    // The content padding is zero so the inner Box covers the whole surface. That lets the
    // progress bar reach both side edges and the bottom edge.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = containerColor.copy(alpha = 0.4f),
        ),
        contentPadding = PaddingValues(vertical = 0.dp, horizontal = 0.dp)
    ) {
        // The same modifier is shared by the Box and the Row, so both fill the surface or both
        // wrap the content together.
        val innerModifier = Modifier
            .ifThen(condition = fillMaxWidth) { fillMaxSize() }
            .ifThen(condition = !fillMaxWidth) { wrapContentWidth() }
        // The text and any icons use this one colour, which depends on both transparency and the
        // enabled state.
        val contentColor = color.innerColor(isTransparent, isEnabled)

        // The Box lets the progress Column sit on top of the centred Row rather than beside it.
        Box(modifier = innerModifier, contentAlignment = Alignment.TopStart) {
            Row(
                modifier = innerModifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The 8dp spacer is emitted only with an icon, so an icon-less label stays exactly
                // centred.
                startIcon?.let { icon ->
                    PrimaryButtonIcon(
                        painter = icon,
                        color = contentColor,
                        useFilter = useIconFilter
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // A long label is cut to one line with an ellipsis. Turning off the platform font
                // padding keeps the glyphs vertically centred within the fixed height.
                Text(
                    text = text,
                    color = contentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
                // The spacer comes before the end icon here, mirroring the start icon.
                endIcon?.let { icon ->
                    Spacer(modifier = Modifier.width(8.dp))
                    PrimaryButtonIcon(
                        painter = icon,
                        color = contentColor,
                        useFilter = useIconFilter
                    )
                }
            }
            // Progress bar pinned to the bottom edge of the button
            progress?.let { prog ->
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The weighted spacer takes all the height left in the bounded button, which
                    // pushes the 3dp bar to the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    AnimatedProgress(
                        progress = prog
                    )
                }
            }
        }
    }
}

/**
 * Fixes the height at 38dp and turns on transparency. Unlike PrimaryButton, it defaults to
 * wrapping its content width. There is no progress bar, and the padding and icon tint keep
 * PrimaryButton's defaults.
 */
@Composable
fun PrimaryButtonTransparent(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: PrimaryButtonColor,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
    fillMaxWidth: Boolean = false,
    enabled: Boolean = true,
) {
    PrimaryButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        color = color,
        startIcon = startIcon,
        endIcon = endIcon,
        height = 38.dp,
        fillMaxWidth = fillMaxWidth,
        isTransparent = true,
        isEnabled = enabled,
    )
}

/**
 * Draws a decorative 24dp icon with no content description. With useFilter it is tinted to the
 * label colour; without it, the painter's own colours are kept.
 */
@Composable
private fun PrimaryButtonIcon(
    painter: Painter,
    color: Color,
    useFilter: Boolean = true,
) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(24.dp),
        colorFilter = if (useFilter) ColorFilter.tint(color) else null
    )
}

/**
 * The target is held at 0 until the effect below flips the flag, so the first frame shows an empty
 * bar. For example, with a progress of 0.6 the bar waits 100ms, then eases out to 0.6 over one
 * second. A later change of progress retargets the animation from its current value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedProgress(modifier: Modifier = Modifier, progress: Float) {
    var animateProgress by remember { mutableStateOf(false) }
    val progressAnim by animateFloatAsState(
        targetValue = if (animateProgress) progress else 0f,
        animationSpec = tween(
            durationMillis = 1_000,
            delayMillis = 100,
            easing = EaseOutCubic
        ),
        label = "PrimaryButtonProgressAnim",
    )

    // The gap is the negative of the bar's 3dp height, so the indicator and track overlap instead
    // of being separated. The empty stop indicator draws nothing at the track's end.
    LinearProgressIndicator(
        progress = { progressAnim },
        modifier = modifier
            .fillMaxWidth()
            .height(3.dp),
        color = Colors.gray_100_Dark,
        trackColor = black_15,
        strokeCap = StrokeCap.Round,
        gapSize = (-3).dp,
        drawStopIndicator = {},
    )

    // Start from zero once so the bar animates up to the target on first composition
    LaunchedEffect(true) {
        // Changing the remembered flag changes the animation target. Because the effect key is
        // constant, this runs only when the composable enters composition.
        animateProgress = true
    }
}
