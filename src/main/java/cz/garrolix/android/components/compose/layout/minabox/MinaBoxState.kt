package cz.garrolix.android.components.compose.layout.minabox

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Composable
fun rememberMinaBoxState(): MinaBoxState = remember { MinaBoxState() }

/**
 * Scroll position of a [MinaBox] on both axes, in pixels from the content's top-left corner.
 */
@Stable
class MinaBoxState {
    internal var x by mutableFloatStateOf(0f)
    internal var y by mutableFloatStateOf(0f)
    private var isMeasured by mutableStateOf(false)

    // Scroll limits and viewport of the last measure pass
    internal var maxX = 0f
    internal var maxY = 0f
    internal var viewport = IntSize.Zero
    internal var layoutDirection = LayoutDirection.Ltr
    internal var content: () -> MinaBoxContent = { MinaBoxContent() }

    internal val scrollableX = ScrollableState { delta -> consume(delta, x, maxX) { x = it } }
    internal val scrollableY = ScrollableState { delta -> consume(delta, y, maxY) { y = it } }

    /** The current scroll offset; null until the box has been measured once. */
    val translate: Offset?
        get() = if (isMeasured) Offset(x, y) else null

    val positionProvider = PositionProvider()

    internal fun onMeasured(maxX: Float, maxY: Float, viewport: IntSize, layoutDirection: LayoutDirection) {
        this.maxX = maxX
        this.maxY = maxY
        this.viewport = viewport
        this.layoutDirection = layoutDirection
        // A position set before the content grew (e.g. snapTo) is kept until now and clamped here.
        x.coerceIn(0f, maxX).let { if (it != x) x = it }
        y.coerceIn(0f, maxY).let { if (it != y) y = it }
        if (!isMeasured) isMeasured = true
    }

    /** Jumps horizontally to [targetX]; it is clamped to the content at the next measure. */
    suspend fun snapTo(targetX: Float) {
        scrollableX.scroll { x = targetX }
    }

    /** Scrolls horizontally to [targetX] with the default animation. */
    suspend fun animateTo(targetX: Float) {
        val target = if (isMeasured) targetX.coerceIn(0f, maxX) else targetX
        scrollableX.scroll {
            animate(x, target) { value, _ -> x = value }
        }
    }

    private inline fun consume(delta: Float, current: Float, max: Float, set: (Float) -> Unit): Float {
        val new = (current + delta).coerceIn(0f, max.coerceAtLeast(0f))
        set(new)
        return new - current
    }

    /**
     * Scroll offsets that bring an item to a place in the viewport.
     */
    inner class PositionProvider {
        /**
         * The offset that puts item [index] (global index) at [alignment] in the viewport, not
         * limited to the scroll range.
         */
        fun getOffset(index: Int, alignment: Alignment): Offset {
            val box = content().boxes.getOrNull(index) ?: return Offset.Zero
            val aligned = alignment.align(
                IntSize(box.width.roundToInt(), box.height.roundToInt()),
                viewport,
                layoutDirection,
            )
            return Offset(box.x - aligned.x, box.y - aligned.y)
        }
    }
}
