/*
 * Adds a catalog row to a lazy list that shows one category's content as a horizontal carousel
 * that seems to loop and advances on a timer. carouselStrip may add an empty sticky header, then
 * adds one item holding CarouselContent. CarouselContent repeats the item list ten times in a
 * pager and starts in the middle. When a scroll settles in the first or last repeat, it jumps to
 * the matching page near the middle. It also reports the current item's background URL and drives
 * auto-advance, while CarouselPager scales each page by its distance from the center, draws a glow
 * and handles taps. Item height, aspect ratio and image URL depend on whether the device is a
 * tablet and on orientation.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.catalog.CatalogItem
import cz.garrolix.android.util.isTablet
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import resources.figma.Colors

/**
 * Kept as a Dp as well as a shape, because drawBackgroundGlow needs the same radius in pixels so
 * the glow's corners match the clipped item.
 */
private val itemCornerRadiusValue = 16.dp
private val itemCornerRadius = RoundedCornerShape(itemCornerRadiusValue)

/**
 * Milliseconds between automatic advances, 6 seconds, also waited before the first advance after
 * each settle.
 */
private const val CAROUSEL_AUTO_NEXT_ITEM_DELAY = 6000L
/**
 * With fewer items loopCount is 1, so nothing repeats and the edge reset is skipped.
 */
private const val MIN_ITEMS_COUNT = 3
/**
 * 800 ms tween shared by auto-advance, tap-to-center scrolling and the glow fade.
 */
private const val NEXT_ITEM_ANIM_DURATION = 800L

/**
 * The carousel item is keyed by category.id, and lazy list keys must be unique, so two categories
 * with the same id in one list cannot both be shown.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.carouselStrip(
    index: Int,
    category: CatalogItem,
    onItemClicked: (Content, String, String?, Int, Int) -> Unit,
    isStickyHeaderEnabled: Boolean,
    isAutoScrollEnabled: Boolean,
    setBackgroundImageUrl: (String) -> Unit,
) {
    if (isStickyHeaderEnabled) {
        // Has no content; the only effect is the header slot with this content type.
        stickyHeader(contentType = "fakeStickyHeader") { }
    }
    item(
        key = category.id,
        contentType = "carousel"
    ) {
        CarouselContent(
            index = index,
            item = category,
            onItemClicked = onItemClicked,
            isAutoScrollEnabled = isAutoScrollEnabled,
            setBackgroundImageUrl = setBackgroundImageUrl,
        )
    }
}

@Composable
private fun CarouselContent(
    index: Int,
    item: CatalogItem,
    onItemClicked: (Content, String, String?, Int, Int) -> Unit,
    isAutoScrollEnabled: Boolean,
    setBackgroundImageUrl: (String) -> Unit,
) {
    val items = item.items
    val itemsSize = items.size
    // Duplicate virtual pages sufficiently for infinite scrolling.
    val loopCount = if (itemsSize < MIN_ITEMS_COUNT) 1 else 10
    // Example: 5 items give 50 pages and initPage 25, and 25 % 5 = 0, so the carousel opens on the
    // first item. For 3 or more items initPage is itemsSize * 5, so it always maps to item 0.
    val pageCount = itemsSize * loopCount
    val initPage = pageCount / 2
    val pagerState = rememberPagerState(
        initialPage = initPage,
        pageCount = { pageCount }
    )

    // Keyed on currentPage rather than settledPage, so the background changes as soon as another
    // page passes the center mid-swipe. If that item has no background poster URL, the previous
    // background stays.
    LaunchedEffect(pagerState.currentPage) {
        val item = items.getOrNull(pagerState.currentPage % itemsSize)
        item?.backgroundPoster?.url?.let { setBackgroundImageUrl(it) }
    }

    // If we reach the ends of the pages we reset page to the middle - that way the user is
    // roughly in one of the middle pages and they will be able to scroll freely in both directions.
    if (itemsSize >= MIN_ITEMS_COUNT) {
        // Keyed on settledPage so the jump waits until the scroll has stopped instead of cutting a
        // fling short.
        LaunchedEffect(pagerState.settledPage) {
            val currentPage = pagerState.settledPage
            // Normalize current page to 0..itemsSize - 1
            val currentItemIndex = currentPage % itemsSize
            // With 5 items and 50 pages, pages 0–4 and 45–49 are edge pages.
            val isEdgePage = currentPage < itemsSize || currentPage >= pageCount - itemsSize
            
            if (isEdgePage) {
                // The instant jump lands on a page with the same item index, so the visible
                // content does not change.
                pagerState.scrollToPage(
                    calculateScrollResetPage(currentItemIndex, initPage, itemsSize, pageCount)
                )
            }
        }
    } else {
        // If there is not enough items for infinite scroll, scroll to the first item
        LaunchedEffect(Unit) {
            // With 2 items initPage is 1, the second item, so this moves the carousel back to the
            // first one.
            pagerState.scrollToPage(0)
        }
    }

    // settledPage is a key, so a manual swipe, an edge reset or a finished advance restarts this
    // effect and waits the full delay again.
    LaunchedEffect(isAutoScrollEnabled, pagerState.settledPage) {
        if (!isAutoScrollEnabled || !isActive) return@LaunchedEffect
        delay(CAROUSEL_AUTO_NEXT_ITEM_DELAY)
        while (true) {
            pagerState.animateScrollToPage(
                page = pagerState.currentPage + 1,
                animationSpec = nextItemAnimationSpec()
            )
            if (!isAutoScrollEnabled || !isActive) break
            delay(CAROUSEL_AUTO_NEXT_ITEM_DELAY)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
    ) {
        CarouselPager(
            pagerState = pagerState,
            items = items,
            onItemClicked = onItemClicked,
            category = item,
            index = index
        )
        CarouselIndicator(
            items = items,
            pagerState = pagerState
        )
    }
}

@Composable
private fun CarouselPager(
    pagerState: PagerState,
    items: List<Content>,
    onItemClicked: (Content, String, String?, Int, Int) -> Unit,
    category: CatalogItem,
    index: Int
) {
    val context = LocalContext.current
    // itemWidth multiplies height by aspectRatio, so the ratio is treated as width over height.
    val itemHeight = getItemHeight(context).dp
    val itemAspectRatio = getItemAspectRatio(context)
    val itemWidth = itemHeight * itemAspectRatio
    // Horizontal padding centers one item on screen. Example: a 400 dp screen and a 300 dp item
    // give 50 dp. It never drops below 24 dp, so neighbours can still peek in.
    val contentPadding = ((LocalConfiguration.current.screenWidthDp.dp - itemWidth) / 2).coerceAtLeast(24.dp)
    val scope = rememberCoroutineScope()

    // The page key joins the repeat block with the item id, or the page number when the id is
    // null, so copies of one item in different repeats get distinct keys.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = contentPadding),
        verticalAlignment = Alignment.Top,
        key = { page -> "${page / items.size}:${items[page % items.size].id ?: page}" }
    ) { pageIndex ->
        val actualIndex = pageIndex % items.size
        val item = items[actualIndex]
        
        // Signed distance of this page from the center, in pages. Example: the next page while the
        // scroll is 0.3 of the way toward it gives 1 - 0.3 = 0.7, so scaleFactor is 1 - 0.07 =
        // 0.93. Scale stays between 0.9 and 1.
        val pageOffset = ((pageIndex - pagerState.currentPage) - pagerState.currentPageOffsetFraction)
        val scaleFactor = 1f - (pageOffset.absoluteValue.coerceIn(0f, 1f) * 0.1f)
        
        // Decides both whether the glow fades in and whether a tap opens the item or scrolls to
        // it.
        val isCenter = pageOffset.absoluteValue < 0.5f
        val glowIntensity by animateFloatAsState(
            targetValue = if (isCenter) 0.01f else 0f,
            animationSpec = nextItemAnimationSpec(),
            label = "glowIntensity"
        )

        // Rebuilt only when the item changes. Null fields are dropped, so the list may be empty.
        val metadata = remember(item) {
            listOfNotNull(
                item.anyAdultRating?.age?.toString()?.let { MetadataItem.AdultRating(it) },
                item.getGenresAsString(2)?.let { MetadataItem.Genres(it) },
                item.showMeta?.year?.let { MetadataItem.Year(it) }
            )
        }

        // graphicsLayer(clip = false) lets the glow extend past the Box bounds. drawBehind
        // measures the unscaled Box, so the scaled sizes are passed in to center the glow on the
        // shrunken item.
        Box(
            modifier = Modifier
                .graphicsLayer(clip = false)
                .drawBehind {
                    // Glow follows the scaled bounds of the item
                    if (glowIntensity > 0f) {
                        drawBackgroundGlow(
                            size.width * scaleFactor,
                            size.height * scaleFactor,
                            itemCornerRadiusValue.toPx() * scaleFactor,
                            12.dp.toPx() * scaleFactor,
                            glowIntensity
                        )
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            CarouselItem(
                modifier = Modifier
                    .scale(scaleFactor)
                    .border(
                        width = 0.25.dp,
                        color = Colors.shades_white_Dark.copy(alpha = 0.4f),
                        shape = itemCornerRadius
                    )
                    .clip(itemCornerRadius)
                    .clickable {
                        // actualIndex is the item's real position in the list, not the virtual
                        // page; index is the row's position in the catalog.
                        if (isCenter) {
                            onItemClicked(item, category.id, category.recommId, actualIndex, index)
                        } else {
                            scope.launch {
                                pagerState.animateScrollToPage(
                                    page = pageIndex,
                                    animationSpec = nextItemAnimationSpec()
                                )
                            }
                        }
                    },
                imageModifier = Modifier.aspectRatio(itemAspectRatio),
                imageUrl = getItemUrl(item, context),
                title = item.title,
                secondaryText = metadata,
            )
        }
    }
}

/**
 * Draws ten nested rounded rectangles, each larger by up to glowSpread, with alpha falling
 * linearly from intensity to zero; overlaps build up the most brightness near the item. With
 * intensity 0.01 the last step has alpha 0 and returns early.
 */
private fun DrawScope.drawBackgroundGlow(
    width: Float,
    height: Float,
    cornerRadius: Float,
    glowSpread: Float,
    intensity: Float
) {
    if (intensity <= 0.001f) return

    // Offset that centers the scaled rectangle inside the unscaled draw area.
    val centerX = (size.width - width) / 2f
    val centerY = (size.height - height) / 2f

    val steps = 10
    for (i in 0 until steps) {
        val progress = i.toFloat() / (steps - 1)
        val currentBlur = glowSpread * progress
        val currentAlpha = intensity * (1f - progress).coerceAtLeast(0f)

        if (currentAlpha <= 0.001f) return

        drawRoundRect(
            color = Color.White.copy(alpha = currentAlpha),
            topLeft = Offset(centerX - currentBlur, centerY - currentBlur),
            size = Size(width + 2 * currentBlur, height + 2 * currentBlur),
            cornerRadius = CornerRadius(cornerRadius + currentBlur)
        )
    }
}

private fun calculateScrollResetPage(
    currentItemIndex: Int,
    initPage: Int,
    itemsSize: Int,
    pageCount: Int,
): Int {
    // Adding itemsSize / 2 before dividing rounds to the nearest block, giving the page nearest
    // initPage with the same item. Example: 5 items, initPage 25, settled page 46 (item 1): offset
    // = 26 / 5 = 5, result 1 + 25 = 26.
    val offset = (initPage - currentItemIndex + itemsSize / 2) / itemsSize
    return (currentItemIndex + offset * itemsSize).coerceIn(0, pageCount - 1)
}

/**
 * Only a phone in portrait gets the poster image; every other case gets the backdrop.
 */
private fun getItemUrl(
    item: Content,
    context: Context,
): String? {
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = isTablet(context)

    if (isTablet && isLandscape) {
        return item.backdrop?.url
    }
    if (!isTablet && !isLandscape) {
        return item.poster?.url
    }
    return item.backdrop?.url
}

/**
 * Heights are used as dp: 516 on a tablet in landscape, 417 on a phone in portrait, 453 otherwise.
 */
private fun getItemHeight(context: Context): Float {
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = isTablet(context)

    if (isTablet && isLandscape) {
        return backdropItemLargerLandscape.height
    }
    if (!isTablet && !isLandscape) {
        return posterItemSmallerPortrait.height
    }
    return backdropItemLargerPortrait.height
}

/**
 * Follows the same three cases as getItemHeight, so width and height come from the same
 * dimensions.
 */
private fun getItemAspectRatio(context: Context): Float {
    val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = isTablet(context)

    if (isTablet && isLandscape) {
        return backdropItemLargerLandscape.aspectRatio
    }
    if (!isTablet && !isLandscape) {
        return posterItemSmallerPortrait.aspectRatio
    }
    return backdropItemLargerPortrait.aspectRatio
}

/**
 * Generic so one tween serves both the pager scrolls and the Float glow animation.
 */
private fun <T> nextItemAnimationSpec(): AnimationSpec<T> = tween(
    durationMillis = NEXT_ITEM_ANIM_DURATION.toInt(),
    easing = FastOutSlowInEasing
)

/**
 * Used only on a phone in portrait.
 */
private val posterItemSmallerPortrait = PosterItemDimensions(
    width = 312f,
    height = 417f,
)

/**
 * Used on a tablet in portrait and on a phone in landscape.
 */
private val backdropItemLargerPortrait = PosterItemDimensions(
    width = 680f,
    height = 453f,
)

/**
 * Used only on a tablet in landscape.
 */
private val backdropItemLargerLandscape = PosterItemDimensions(
    width = 1098f,
    height = 516f,
)
