/*
 * Lays out a lazy 2D plane. The content lambda is run into a MinaBoxContent inside derived state,
 * and each measure pass hands the state its scroll limits and viewport. Only items whose
 * rectangles overlap the viewport are measured and placed. Scrolling goes from the two scrollable
 * modifiers into MinaBoxState's x and y, which the measure block reads to offset items that are
 * not sticky. Sticky items get a higher z-index, so they draw above scrolling ones.
 */
package cz.garrolix.android.components.compose.layout.minabox

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A lazy 2D layout: items placed by [MinaBoxItem] on a plane that scrolls on both axes, only the
 * visible ones composed. Sticky items keep their coordinate on screen on their sticky axis and
 * are drawn above the others.
 *
 * @param contentPadding space added to the scroll range on each side
 * @param topOffsetPx extra height below the box's bottom edge where items are still laid out and
 * drawn, for when the box is shifted up
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MinaBox(
    modifier: Modifier = Modifier,
    state: MinaBoxState = rememberMinaBoxState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    topOffsetPx: Float = 0f,
    content: MinaBoxScope.() -> Unit,
) {
    // Keeps the newest content lambda without rebuilding the derived state below, which is
    // remembered per state only.
    val latestContent = rememberUpdatedState(content)
    val boxContent = remember(state) {
        derivedStateOf { MinaBoxContent().apply(latestContent.value) }
    }
    // Lets the state's PositionProvider look up item places from the same content the layout uses.
    state.content = { boxContent.value }

    // The provider is rebuilt only when the content changes, and LazyLayout gets a function that
    // reads it.
    val itemProvider = remember(state) {
        val provider = derivedStateOf { MinaBoxItemProvider(boxContent.value) }
        provider::value
    }

    LazyLayout(
        itemProvider = itemProvider,
        modifier = modifier
            .drawWithContent {
                // Clipped to the box, except for the extra rows below it
                clipRect(bottom = size.height + topOffsetPx) { this@drawWithContent.drawContent() }
            }
            .scrollable(state.scrollableY, Orientation.Vertical, reverseDirection = true)
            .scrollable(state.scrollableX, Orientation.Horizontal, reverseDirection = true),
    ) { constraints ->
        val current = boxContent.value
        val boxes = current.boxes
        // In an unbounded direction the minimum size is taken as the viewport size.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight

        // The content's extent is the farthest right and bottom edge over all items; for example,
        // an item at x 100 with width 50 makes the width at least 150.
        var contentWidth = 0f
        var contentHeight = 0f
        boxes.forEach {
            contentWidth = max(contentWidth, it.x + it.width)
            contentHeight = max(contentHeight, it.y + it.height)
        }
        val paddingX = contentPadding.calculateStartPadding(layoutDirection).toPx() +
            contentPadding.calculateEndPadding(layoutDirection).toPx()
        val paddingY = contentPadding.calculateTopPadding().toPx() + contentPadding.calculateBottomPadding().toPx()
        // The scroll limit is content plus padding minus viewport, never negative. For example,
        // 1500 px of content, 40 px of padding and a 1080 px wide viewport give a maxX of 460.
        state.onMeasured(
            maxX = (contentWidth + paddingX - width).coerceAtLeast(0f),
            maxY = (contentHeight + paddingY - height).coerceAtLeast(0f),
            viewport = IntSize(width, height),
            layoutDirection = layoutDirection,
        )
        // These are read after onMeasured, so a position clamped there is the one used for
        // placing.
        val scrollX = state.x
        val scrollY = state.y

        class Placed(val placeables: List<Placeable>, val x: Int, val y: Int, val zIndex: Float)

        val placed = mutableListOf<Placed>()
        boxes.forEachIndexed { index, box ->
            val left = if (box.stickyX) box.x else box.x - scrollX
            val top = if (box.stickyY) box.y else box.y - scrollY
            /**
             * Keeps items that overlap the viewport, which is extended downward by topOffsetPx. An
             * item that only touches an edge, such as left == width, is skipped.
             */
            val visible = left < width && left + box.width > 0 &&
                top < height + topOffsetPx && top + box.height > 0
            if (visible) {
                val itemConstraints = Constraints.fixed(
                    box.width.roundToInt().coerceAtLeast(0),
                    box.height.roundToInt().coerceAtLeast(0),
                )
                // An item sticky on one axis gets 1 and one sticky on both gets 2, so corner items
                // draw above row or column headers, which in turn draw above plain items.
                val zIndex = (if (box.stickyX) 1f else 0f) + (if (box.stickyY) 1f else 0f)
                placed += Placed(measure(index, itemConstraints), left.roundToInt(), top.roundToInt(), zIndex)
            }
        }

        // placeRelative mirrors x in right-to-left layouts.
        layout(width, height) {
            placed.forEach { item ->
                item.placeables.forEach { it.placeRelative(item.x, item.y, item.zIndex) }
            }
        }
    }
}

/**
 * Adapts MinaBoxContent to LazyLayout, so the count, the composables and the keys all come from
 * the same content snapshot.
 */
private class MinaBoxItemProvider(private val content: MinaBoxContent) : LazyLayoutItemProvider {
    override val itemCount: Int get() = content.itemCount

    @Composable
    override fun Item(index: Int, key: Any) = content.Item(index)

    override fun getKey(index: Int): Any = content.key(index)
}
