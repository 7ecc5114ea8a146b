/*
 * Lays out a list of Content as a fixed-column grid inside a LazyListScope, with one lazy item per
 * row. The poster, channel and person builders each pick a column count from the device and pass a
 * per-cell composable to itemsGrid. itemsGrid works out one shared cell width from the given
 * width, splits the list into rows and draws each cell through that composable. An empty list adds
 * either nothing or a blank spacer of a set height.
 */
package cz.garrolix.android.components.compose.composable

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.util.asNotEmpty
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.util.isTablet

/**
 * Column counts per row: posters use 3, 6 or 8 depending on tablet and orientation, while channels
 * and persons choose between two values using only the tablet check.
 */
private const val POSTER_ROW_SHORT = 3

private const val POSTER_ROW_MEDIUM = 6

private const val POSTER_ROW_LONG = 8

private const val CHANNEL_ROW_SHORT = 2

private const val CHANNEL_ROW_LONG = 4

private const val PERSON_ROW_SHORT = 3

private const val PERSON_ROW_LONG = 6

fun LazyListScope.itemsGridPoster(
    context: Context,
    items: List<Content>,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    width: Dp,
    onClick: (Content, Int) -> Unit,
    emptySpaceSize: Dp? = 1200.dp
) {
    // Only the poster grid keeps a spacer for an empty list, 1200.dp unless the caller passes
    // another size or null. The progress value is passed only when positionRelative is above zero;
    // otherwise it is null.
    itemsGrid(
        itemsPerRow = itemsPosterRow(context),
        list = items,
        rootWidthDp = width,
        emptySpaceSize = emptySpaceSize
    ) { item, width, index ->
        Poster(
            item = item,
            onClick = onClick,
            width = width,
            index = index,
            availabilityViewDataUtil = availabilityViewDataUtil,
            progress = item.positionRelative?.takeIf { it > 0 }
        )
    }
}

fun LazyListScope.itemsGridChannel(
    context: Context,
    items: List<Content>,
    width: Dp,
    onClick: (Content, Int) -> Unit,
    timeNowSeconds: Float
) {
    itemsGrid(
        itemsPerRow = itemsChannelRow(context),
        list = items,
        rootWidthDp = width,
        emptySpaceSize = null
    ) { item, width, index ->
        val onClickItem = remember(onClick, item, index) { { onClick(item, index) } }
        Channel(item, onClickItem, timeNowSeconds, width)
    }
}

fun LazyListScope.itemsGridPerson(
    context: Context,
    items: List<Content>,
    width: Dp,
    onClick: (Content) -> Unit
) {
    // Person cells get 16.dp spacing instead of the default 8.dp. They ignore the index, so the
    // callback receives only the item.
    itemsGrid(
        itemsPerRow = itemsPersonRow(context),
        list = items,
        rootWidthDp = width,
        emptySpaceSize = null,
        spacingDp = 16.dp
    ) { item, width, _ ->
        Person(
            name = item.title.asNotEmpty,
            posterUrl = item.poster?.url.asNotEmpty,
            initials = item.initials,
            onClick = remember(onClick, item) { { onClick(item) } },
            width = width,
            padding = 0.dp
        )
    }
}

private fun itemsPosterRow(context: Context): Int {
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = context.isTablet()

    // Examples: a tablet in landscape gives 8 per row and a phone in portrait gives 3. A phone in
    // landscape or a tablet in portrait falls to the else branch and gives 6.
    return when {
        isTablet && isLandscape -> POSTER_ROW_LONG
        !isTablet && !isLandscape -> POSTER_ROW_SHORT
        else -> POSTER_ROW_MEDIUM
    }
}

private fun itemsChannelRow(context: Context): Int {
    return if (context.isTablet()) CHANNEL_ROW_LONG else CHANNEL_ROW_SHORT
}

private fun itemsPersonRow(context: Context): Int {
    return if (context.isTablet()) PERSON_ROW_LONG else PERSON_ROW_SHORT
}

/**
 * itemsPerRow must be positive, because chunked rejects zero. The private helpers only ever pass
 * the positive constants above.
 */
private fun LazyListScope.itemsGrid(
    itemsPerRow: Int,
    list: List<Content>,
    rootWidthDp: Dp,
    emptySpaceSize: Dp? = 1200.dp,
    spacingDp: Dp = 8.dp,
    itemView: @Composable (Content, Dp, Int) -> Unit
) {
    if (list.isNotEmpty()) {
        val marginDp = 16.dp
        // Example: 360.dp wide with 3 per row and 8.dp spacing gives (360 - 16 - 32) / 3 = 104.dp.
        // The margin is taken off twice, but the Row pads only its start, so the unused space ends
        // up on the right.
        val itemSizeDp = (rootWidthDp - (spacingDp * (itemsPerRow - 1)) - (marginDp * 2)) / itemsPerRow.toFloat()

        // Example: 7 items at 3 per row give rows of 3, 3 and 1. The short last row keeps the same
        // cell width and is not stretched.
        val rows = list.chunked(itemsPerRow)

        // Compose needs lazy item keys to be unique, so no two rows may have the same sequence of
        // ids.
        items(
            rows,
            // A row is keyed by the ids of its items
            key = { rowItems -> rowItems.map { it.id }.joinToString("_") }
        ) { foundItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = marginDp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(spacingDp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                // The index passed on is the cell's position within its row, from 0 to itemsPerRow
                // - 1. It is not the item's position in the whole list, and it is the value the
                // poster and channel click callbacks receive.
                foundItems.forEachIndexed { index, item ->
                    itemView(item, itemSizeDp, index)
                }
            }
        }
    } else if (emptySpaceSize != null) {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(emptySpaceSize)
            )
        }
    }
}
