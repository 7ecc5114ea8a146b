/*
 * Draws a centered row of pill-shaped page indicators, one for each content item, below a pager.
 * CarouselIndicator reads the pager's current page and scroll fraction. It turns them into a
 * weight from 0 to 1 for each item, showing how close the pager is to that item.
 * CarouselIndicatorItem then widens each pill and lightens its color in proportion to that weight.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.garrolix.android.extensions.lerpColor
import cz.garrolix.android.entities.content.Content
import kotlin.math.abs
import resources.figma.Colors

@Composable
fun CarouselIndicator(items: List<Content>, pagerState: PagerState) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The list is rebuilt when items or pagerState change, and recomputed when the pager's
            // page or offset changes.
            val indicatorOffsets = remember(items, pagerState) {
                derivedStateOf {
                    // The modulo maps page indices past the list end back onto item indices, and
                    // the fraction adds partial scroll; items must not be empty, or the modulo
                    // divides by zero.
                    val position = pagerState.currentPage % items.size + pagerState.currentPageOffsetFraction
                    items.mapIndexed { index, _ ->
                        var positionOffset = position - index
                        // Wraps the distance around the ring so the last and first items are
                        // neighbours: with 5 items, position 4.5 against index 0 gives 4.5,
                        // shifted to -0.5.
                        if (positionOffset > items.size / 2f) {
                            positionOffset -= items.size
                        } else if (positionOffset < -items.size / 2f) {
                            positionOffset += items.size
                        }
                        // Weight is 1 on the current item and falls linearly to 0 one page away;
                        // an offset of -0.5 gives 0.5.
                        val absOffset = abs(positionOffset)
                        (1 - absOffset).coerceIn(0f, 1f)
                    }
                }
            }

            indicatorOffsets.value.forEach { positionOffset ->
                CarouselIndicatorItem(positionOffset)
            }
        }
    }
}

@Composable
private fun CarouselIndicatorItem(positionOffset: Float) {
    // A weight of 0.5 gives an 11dp-wide pill; the 999dp radius fully rounds its ends.
    Box(modifier = Modifier
        .size(
            width = lerp(6.dp, 16.dp, positionOffset),
            height = 6.dp,
        )
        .clip(RoundedCornerShape(999.dp))
        .background(
            lerpColor(
                Colors.gray_500_Dark,
                Colors.gray_100_Dark,
                positionOffset,
            ),
        ),
    )
}
