/*
 * Adds one catalog category to a lazy list as a header item followed by a horizontal strip of
 * content tiles. Each tile is a live channel, a person or a poster, chosen per item, and every
 * tile click goes to the view model's onItemClicked with the category's id, recommId, the tile
 * position and the strip index. For auto-refreshable categories the strip re-reads the view
 * model's current time every minute, and channel tiles receive that time. Poster and backdrop
 * widths depend on the category's displayAs value.
 */
package cz.garrolix.android.screens.catalog.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrolix.android.extensions.ifThen
import cz.garrolix.android.R
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.util.asNotEmpty
import cz.garrolix.android.components.compose.composable.Channel
import cz.garrolix.android.components.compose.composable.Person
import cz.garrolix.android.components.compose.composable.Poster
import cz.garrolix.android.components.compose.composable.PosterType
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.DisplayAsEnum
import cz.garrolix.android.resources.brand_500
import cz.garrolix.android.screens.catalog.CatalogItem
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.catalog.components.CatalogContainerColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import resources.figma.Colors

/**
 * Horizontal gap between neighbouring tiles in one strip.
 */
private val HomeScreenItemSpacing = 8.dp

/**
 * Tile widths per display type, read only by getPosterOrBackdropWidth; C reuses the backdrop1
 * width.
 */
private val CATALOG_ITEM_WIDTHS = CatalogItemWidths(
    poster0 = 99.dp,
    poster1 = 152.dp,
    backdrop0 = 152.dp,
    backdrop1 = 264.dp,
)

/**
 * Each call adds two list items, the header then the strip; index is the strip's position and is
 * passed on with every click.
 */
fun LazyListScope.categoryStrip(
    index: Int,
    viewModel: CatalogViewModel,
    category: CatalogItem,
    isStickyHeaderEnabled: Boolean,
    isBackgroundHidden: Boolean,
) {
    // A sticky header stays pinned at the top while the items of its category scroll beneath it;
    // with it disabled the header scrolls away as a plain item.
    if (isStickyHeaderEnabled) {
        stickyHeader(
            key = null,
            contentType = "stickyHeader",
        ) {
            CategoryHeader(category.title, isBackgroundHidden, category.onClick)
        }
    } else {
        item(
            key = null,
            contentType = "header",
        ) {
            CategoryHeader(category.title, isBackgroundHidden, category.onClick)
        }
    }

    // Keyed by category id, and its content type carries the displayAs ordinal (for example
    // ordinal 2 gives "strip2"), so only strips of the same display type share reusable
    // compositions.
    item(
        key = category.id,
        contentType = "strip" + category.displayAs.ordinal,
    ) {
        val autoRefreshable = category.isAutoRefreshable()
        // Both lambdas are remembered per view model so recomposition passes the same instances;
        // secondsNow is passed as a function so the row can read a fresh time later instead of a
        // value fixed now.
        CategoryRow(
            category = category,
            index = index,
            autoRefreshable = autoRefreshable,
            availabilityViewDataUtil = viewModel.availabilityViewDataUtil,
            onItemClicked = remember(viewModel) { viewModel::onItemClicked },
            secondsNow = remember(viewModel) { { viewModel.secondsNow } },
        )
    }
}

@Composable
private fun CategoryRow(
    category: CatalogItem,
    index: Int,
    autoRefreshable: Boolean,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    onItemClicked: (Content, String, String?, Int, Int) -> Unit,
    secondsNow: () -> Float,
) {
    // Seeded once with the current time and kept across recompositions; only the timer below
    // changes it afterwards.
    val secondsState = remember { mutableFloatStateOf(secondsNow()) }

    if (autoRefreshable) {
        // Refresh the current time once a minute so time-dependent items update.
        LaunchedEffect(true) {
            // The loop ends when the effect is cancelled as the strip leaves composition, so no
            // timer outlives the row.
            while (isActive) {
                delay(60_000L)
                secondsState.floatValue = secondsNow()
            }
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(HomeScreenItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items without an id fall back to their position as key; content types keep channels
        // ("l"), persons ("p") and posters of each display type ("p" plus ordinal) in separate
        // reuse pools.
        itemsIndexed(
            items = category.items,
            key = { itemIndex, item -> item.id ?: itemIndex },
            contentType = { _, item ->
                when {
                    item.isLiveChannel -> "l"
                    item.isPerson -> "p"
                    else -> "p${category.displayAs.ordinal}"
                }
            },
        ) { itemIndex, item ->
            when {
                item.isLiveChannel -> {
                    // Keyed on every captured value, so the click lambda is rebuilt only when the
                    // item, category or either position changes.
                    val onClick = remember(onItemClicked, item, category, itemIndex, index) {
                        { onItemClicked(item, category.id, category.recommId, itemIndex, index) }
                    }
                    // Reading secondsState here makes this tile recompose after each minute update
                    // of the timer.
                    Channel(item = item, onClick = onClick, now = secondsState.floatValue)
                }

                item.isPerson -> {
                    val onClick = remember(onItemClicked, item, category, itemIndex, index) {
                        { onItemClicked(item, category.id, category.recommId, itemIndex, index) }
                    }
                    Person(
                        name = item.title.asNotEmpty,
                        posterUrl = item.poster?.url.asNotEmpty,
                        initials = item.initials,
                        onClick = onClick,
                    )
                }

                else -> {
                    // Zero or negative positions become null, so only a positive position is
                    // passed as progress.
                    val positionRelative = item.positionRelative?.takeIf { it > 0f }
                    val posterType = when {
                        category.displayAs.isBackdrop() -> PosterType.BACKDROP
                        else -> PosterType.POSTER
                    }
                    val widthDp = getPosterOrBackdropWidth(category.displayAs)
                    // Poster's callback gives a Content and an Int, but both are ignored; the
                    // captured item and itemIndex are sent instead.
                    val onClick = remember(onItemClicked, item, category, itemIndex, index) {
                        { _: Content, _: Int -> onItemClicked(item, category.id, category.recommId, itemIndex, index) }
                    }
                    Poster(
                        item = item,
                        type = posterType,
                        progress = positionRelative,
                        onClick = onClick,
                        width = widthDp,
                        availabilityViewDataUtil = availabilityViewDataUtil,
                        index = itemIndex,
                    )
                }
            }
        }
    }
}

@Composable
private fun CategoryHeader(
    title: String,
    isBackgroundHidden: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // The background is added only when isBackgroundHidden is true, and it comes before padding so
    // the padded area is coloured too.
    val composedModifier = Modifier
        .ifThen(isBackgroundHidden) {
            background(color = CatalogContainerColor)
        }
        .fillMaxWidth()
        .heightIn(min = 32.dp)
        .padding(start = 16.dp, end = 8.dp, bottom = 4.dp)

    // Only a header with an onClick is clickable and shows the chevron; otherwise it is plain
    // text.
    if (onClick != null) {
        Row(
            modifier = composedModifier.clickable(enabled = true, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CategoryText(title)
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = "Show more items",
                tint = Colors.brand_500,
            )
        }
    } else {
        Row(
            modifier = composedModifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CategoryText(title)
        }
    }
}

@Composable
private fun RowScope.CategoryText(text: String) {
    // weight with fill false lets the title take at most the space left beside the chevron, so a
    // long title is cut to one ellipsized line instead of pushing the icon out.
    Text(
        text = text,
        modifier = Modifier
            .weight(1f, fill = false),
        color = Colors.textContent_headlines_Dark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Maps a display type to a tile width, for example B1 gives 264 dp; null and any type not listed
 * get the 99 dp poster0 width.
 */
private fun getPosterOrBackdropWidth(displayAs: DisplayAsEnum?): Dp {
    return when (displayAs) {
        DisplayAsEnum.P1 -> CATALOG_ITEM_WIDTHS.poster1
        DisplayAsEnum.B0 -> CATALOG_ITEM_WIDTHS.backdrop0
        DisplayAsEnum.B1 -> CATALOG_ITEM_WIDTHS.backdrop1
        DisplayAsEnum.C -> CATALOG_ITEM_WIDTHS.backdrop1
        else -> CATALOG_ITEM_WIDTHS.poster0
    }
}
