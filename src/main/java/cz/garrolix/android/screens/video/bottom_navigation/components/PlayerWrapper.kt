/*
 * Renders a video player that is either expanded or a floating mini player, and draws nothing
 * while the shared AnchoredDraggableState is CLOSED. The mini player's top-left corner is kept
 * inside pixel bounds computed from the available area. Two Animatables hold its resting X and Y,
 * and a separate dragDelta state holds the finger movement not yet committed, so the drawn
 * position is their sum. In the expanded state, vertical dragging goes to the anchored draggable
 * state. In the mini state, drags move the window, drag end snaps it to the nearest corner, taps
 * expand it, and the close button slides it off screen before closing.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.garrolix.android.extensions.ifThen

import cz.garrolix.android.R
import cz.garrolix.android.screens.video.bottom_navigation.MiniPlayerBounds
import cz.garrolix.android.screens.video.bottom_navigation.MiniPlayerConstants
import cz.garrolix.android.screens.video.bottom_navigation.PlayerState
import cz.garrolix.android.screens.video.bottom_navigation.expandedPlayerHeight
import cz.garrolix.android.screens.video.bottom_navigation.playerSnapSpec

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import resources.figma.Colors

@Composable
fun BoxScope.PlayerViewWrapperState(
    availableWidth: Dp,
    availableHeightPx: Float,
    dragState: AnchoredDraggableState<PlayerState>,
    onClosed: () -> Unit,
    fullScreen: Boolean
) {
    // The mini player's size and margins are converted from Dp to pixels here, because Animatable
    // offsets and the bounds are compared in raw pixels.
    val availableWidthPx = with(LocalDensity.current) { availableWidth.toPx() }
    val miniWidthPx = with(LocalDensity.current) { MiniPlayerConstants.width.toPx() }
    val miniHeightPx = with(LocalDensity.current) { MiniPlayerConstants.height.toPx() }
    val horizontalMarginPx = with(LocalDensity.current) { MiniPlayerConstants.horizontalMargin.toPx() }
    val verticalMarginPx = with(LocalDensity.current) { MiniPlayerConstants.verticalMargin.toPx() }
    // The bounds describe where the top-left corner may sit. For example, with width 1080, mini
    // width 400 and margin 16, maxX is 1080 - 400 - 16 = 664, which keeps the right edge 16 px
    // inside the area.
    val bounds = remember(availableHeightPx, availableWidthPx, horizontalMarginPx, verticalMarginPx) {
        MiniPlayerBounds(
            minX = horizontalMarginPx,
            minY = verticalMarginPx,
            maxX = availableWidthPx - miniWidthPx - horizontalMarginPx,
            maxY = availableHeightPx - miniHeightPx - verticalMarginPx
        )
    }

    // Both offsets start at the max bounds, which is the bottom-right corner. Each is re-created
    // only when its own axis size changes, so resizing one axis leaves the other position as it
    // was.
    val offsetX = remember(availableWidthPx) { Animatable(bounds.maxX) }
    val offsetY = remember(availableHeightPx) { Animatable(bounds.maxY) }

    // When the bounds change, for example on rotation, the stored resting position is clamped into
    // the new range so the mini player stays on screen.
    LaunchedEffect(bounds) {
        offsetX.snapTo(offsetX.value.coerceAtMost(bounds.maxX).coerceAtLeast(bounds.minX))
        offsetY.snapTo(offsetY.value.coerceAtMost(bounds.maxY).coerceAtLeast(bounds.minY))
    }

    if (dragState.currentValue != PlayerState.CLOSED) {
        // The scope and dragDelta are remembered only while the player is not CLOSED. Closing
        // removes them from composition, so a reopened player starts with a zero drag delta.
        val scope = rememberCoroutineScope()
        val isMiniPlayer = dragState.currentValue == PlayerState.MINI_PLAYER
        val dragDelta = remember { mutableStateOf(Offset.Zero) }

        // In mini mode the Box has no alignment, so it sits at the BoxScope origin and is placed
        // only by the offset. In expanded mode it is anchored to the bottom centre, and the
        // anchored drag offset moves it from there.
        Box(
            modifier = (
                if (isMiniPlayer) {
                    Modifier
                } else {
                    Modifier.align(Alignment.BottomCenter)
                }
            ).playerViewWrapperModifier(
                state = dragState,
                dragDelta = dragDelta,
                offsetX = offsetX,
                offsetY = offsetY,
                bounds = bounds,
                scope = scope,
                fullScreen = fullScreen
            )
                .clip(if (isMiniPlayer) RoundedCornerShape(12.dp) else RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            PlayerView()

            if (isMiniPlayer) {
                // Closing reads the position including any pending drag delta. That delta is
                // cleared before animating, so the drawn offset comes only from offsetY during the
                // slide.
                MiniPlayerOverlay {
                    scope.launch {
                        // Slide the mini player out past the nearer vertical edge, then close
                        val finalY = offsetY.value + dragDelta.value.y
                        // The choice uses the mini player's vertical centre against the middle of
                        // the area. For example, with height 2000, mini height 200 and finalY 500,
                        // the centre 600 is below 1000, so the target is -200, fully above the top
                        // edge.
                        val target = if (finalY + miniHeightPx / 2 < availableHeightPx / 2) {
                            -miniHeightPx
                        } else {
                            availableHeightPx
                        }

                        dragDelta.value = Offset.Zero
                        // The steps run in sequence inside one coroutine. The slide finishes
                        // before the state becomes CLOSED, which removes the Box, and onClosed is
                        // called only after both have completed.
                        offsetY.animateTo(target, playerSnapSpec)
                        dragState.animateTo(PlayerState.CLOSED)
                        onClosed()
                    }
                }
            }
        }
    }
}

@Composable
private fun BoxScope.MiniPlayerOverlay(
    onClose: () -> Unit
) {
    MiniPlayerButton(
        modifier = Modifier.align(Alignment.TopStart),
        icon = R.drawable.baseline_pause_24,
        onClick = {}
    )
    // The close button sits in the top-end corner and triggers the slide-out-and-close sequence
    // supplied by the caller.
    MiniPlayerButton(
        modifier = Modifier.align(Alignment.TopEnd),
        icon = R.drawable.ic_cancel,
        onClick = onClose
    )
}

@Composable
private fun MiniPlayerButton(
    modifier: Modifier = Modifier,
    icon: Int,
    onClick: () -> Unit,
) {
    // Setting the minimum interactive size to zero stops Material from enlarging the button to its
    // default touch target. This lets the 34 dp circle keep its size, with 8 dp padding outside
    // it.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        IconButton(
            onClick = onClick,
            modifier = modifier.padding(8.dp).size(34.dp).clip(CircleShape),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Colors.buttons_secondary_Dark,
            )
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = Colors.icons_primary_Dark
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Modifier.playerViewWrapperModifier(
    state: AnchoredDraggableState<PlayerState>,
    dragDelta: MutableState<Offset>,
    offsetX: Animatable<Float, *>,
    offsetY: Animatable<Float, *>,
    bounds: MiniPlayerBounds,
    scope: CoroutineScope,
    fullScreen: Boolean
): Modifier {
    // The modifier chain is picked by the current anchored state. CLOSED adds nothing, although
    // the caller does not draw the Box in that state.
    return this.then(
        when (state.currentValue) {
            PlayerState.MINI_PLAYER -> {
                Modifier.miniPlayerModifier(
                    state = state,
                    dragDelta = dragDelta,
                    offsetX = offsetX,
                    offsetY = offsetY,
                    bounds = bounds,
                    onExpand = {
                        scope.launch { state.animateTo(PlayerState.EXPANDED) }
                    },
                    onSnap = {
                        scope.launch {
                            // Commit drag offset on drag end
                            val finalX = offsetX.value + dragDelta.value.x
                            // Adding the delta to the Animatables while setting it back to zero
                            // leaves the drawn sum unchanged. The window therefore does not jump
                            // before the snap animation starts.
                            val finalY = offsetY.value + dragDelta.value.y
                            offsetX.snapTo(finalX)
                            offsetY.snapTo(finalY)
                            dragDelta.value = Offset.Zero
                            // Both axes animate in parallel, and coroutineScope waits for both to
                            // finish.
                            coroutineScope {
                                launch {
                                    // Each axis snaps to whichever bound is nearer. For example,
                                    // with minX 16 and maxX 664 the midpoint is 340, so a release
                                    // at x 300 animates to 16.
                                    val target = if (finalX < (bounds.minX + bounds.maxX) / 2) {
                                        bounds.minX
                                    } else {
                                        bounds.maxX
                                    }
                                    offsetX.animateTo(target, playerSnapSpec)
                                }
                                launch {
                                    val target = if (finalY < (bounds.minY + bounds.maxY) / 2) {
                                        bounds.minY
                                    } else {
                                        bounds.maxY
                                    }
                                    offsetY.animateTo(target, playerSnapSpec)
                                }
                            }
                        }
                    }
                )
            }
            PlayerState.EXPANDED -> Modifier.expandedModifier(state = state, fullScreen = fullScreen)
            PlayerState.CLOSED -> Modifier
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Modifier.expandedModifier(
    state: AnchoredDraggableState<PlayerState>,
    fullScreen: Boolean
): Modifier {
    // The player fills the whole Box when fullScreen is true. Otherwise it takes the full width at
    // expandedPlayerHeight.
    return this.then(
        Modifier
            .ifThen(fullScreen) { fillMaxSize() }
            .ifThen(!fullScreen) {
                // requireOffset throws if the state has no offset yet, so anchors must be set on
                // the state before this modifier is placed. The offset is read inside the
                // placement lambda, so drag updates move the player without recomposing it.
                fillMaxWidth().height(expandedPlayerHeight)
            }
            .offset { IntOffset(0, state.requireOffset().roundToInt()) }
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Vertical,
                flingBehavior = AnchoredDraggableDefaults.flingBehavior(state)
            )
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Modifier.miniPlayerModifier(
    state: AnchoredDraggableState<PlayerState>,
    dragDelta: MutableState<Offset>,
    offsetX: Animatable<Float, *>,
    offsetY: Animatable<Float, *>,
    bounds: MiniPlayerBounds,
    onExpand: (Offset) -> Unit,
    onSnap: () -> Unit
): Modifier {
    // Size comes first so that the offset and gesture detectors work on the fixed mini player
    // dimensions.
    return this.then(
        Modifier
            .size(MiniPlayerConstants.width, MiniPlayerConstants.height)
            .offset {
                // Resting position plus the uncommitted drag delta
                IntOffset(
                    x = (offsetX.value + dragDelta.value.x).roundToInt(),
                    y = (offsetY.value + dragDelta.value.y).roundToInt()
                )
            }
            .pointerInput(state.currentValue, bounds) {
                // The detector is keyed on the state and the bounds because its lambdas capture
                // the bounds. A change restarts it with the new limits.
                detectDragGestures(
                    onDragStart = { dragDelta.value = Offset.Zero },
                    onDragEnd = onSnap,
                    onDrag = { _, dragAmount ->
                        dragDelta.value = Offset(
                            x = (offsetX.value + dragDelta.value.x + dragAmount.x)
                                .coerceAtMost(bounds.maxX).coerceAtLeast(bounds.minX) - offsetX.value,
                            y = (offsetY.value + dragDelta.value.y + dragAmount.y)
                                .coerceAtMost(bounds.maxY).coerceAtLeast(bounds.minY) - offsetY.value
                        )
                    }
                )
            }
            .pointerInput(state.currentValue) {
                // Taps are detected in a separate pointerInput, so a tap can expand the player
                // without interfering with drag handling. The tap position passed to onExpand is
                // ignored by the caller.
                detectTapGestures(onTap = onExpand)
            }
    )
}
