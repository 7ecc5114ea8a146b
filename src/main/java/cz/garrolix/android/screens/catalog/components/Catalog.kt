/*
 * Renders the catalog screen as a vertical lazy list of category strips over a dimmed poster
 * backdrop that appears only while a leading carousel strip is on screen. The carousel reports its
 * poster URL through a callback. The list's layout info turns the carousel's visible fraction into
 * the backdrop alpha, and PosterBackground cross-fades between successive URLs using two
 * FadingPosterImage layers. Detail-sheet visibility arrives from the view model's event bus and,
 * together with the screen-visible flag, switches carousel auto-scroll on or off.
 */
package cz.garrolix.android.screens.catalog.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import cz.garrolix.android.R
import cz.garrolix.android.screens.catalog.CatalogItem
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.catalog.components.items.categoryStrip
import cz.garrolix.android.screens.catalog.components.items.carousel.carouselStrip
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.max
import kotlin.math.min

private const val BACKGROUND_IMAGE_TRANSITION_DURATION = 500L
private const val BACKGROUND_ALPHA = 0.3f
/**
 * Screens at least this many dp tall get sticky strip headers.
 */
private const val SCREEN_HEIGHT_DP_STICKY_HEADER_ENABLED = 500

@Composable
fun CatalogList(
    viewModel: CatalogViewModel,
    categories: List<CatalogItem>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val lazyListState = rememberLazyListState()
        // Non-null only when the first category is a carousel. The value 1 is the list item index
        // whose visibility drives the backdrop alpha. Without a carousel the alpha stays 0.
        val carouselItemIndex =
            remember(categories) { categories.firstOrNull()?.takeIf { it.displayAs.isCarousel }?.let { 1 } }
        val isDetailBottomSheetVisible = remember { mutableStateOf(false) }
        val isScreenVisible = viewModel.screenVisibleState
        // Keyed on both inputs so that a sheet event or a screen-visibility change recomputes it.
        // The result is handed to the carousel as its auto-scroll switch.
        val isBackgroundImageEnabled = remember(
            isDetailBottomSheetVisible.value,
            isScreenVisible
        ) {
            !isDetailBottomSheetVisible.value && viewModel.screenVisibleState
        }

        // derivedStateOf reads lazyListState.layoutInfo, so it recomputes as the list scrolls. It
        // yields 0 when the carousel item is not among the visible items, and otherwise its
        // visible fraction scaled down by BACKGROUND_ALPHA.
        val backgroundImageAlpha = remember(carouselItemIndex) {
            derivedStateOf {
                carouselItemIndex?.let {
                    lazyListState.layoutInfo.let { listInfo ->
                        listInfo.visibleItemsInfo.firstOrNull { it.index == carouselItemIndex }
                            ?.let { stripInfo ->
                                calculateBackgroundImageAlpha(stripInfo, listInfo) * BACKGROUND_ALPHA
                            } ?: 0f
                    }
                } ?: 0f
            }
        }
        // A zero-duration tween makes this snap straight to the target. Despite its name, it holds
        // the backdrop alpha, not a scroll offset.
        val scrollY by animateFloatAsState(
            targetValue = backgroundImageAlpha.value,
            animationSpec = tween(
                durationMillis = 0,
                delayMillis = 0
            ),
            label = "backgroundAlpha"
        )
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val isStickyHeaderEnabled = screenHeightDp >= SCREEN_HEIGHT_DP_STICKY_HEADER_ENABLED
        // True while the carousel is scrolled out of view or absent. That removes the backdrop
        // from composition and tells the other strips the background is hidden.
        val isBackgroundImageHidden = remember { derivedStateOf { scrollY == 0f } }
        var backgroundImageUrl by remember { mutableStateOf<String?>(null) }
        // Composed before the LazyColumn inside the Box, so the backdrop is drawn behind the list.
        if (!isBackgroundImageHidden.value) {
            backgroundImageUrl?.let { url ->
                PosterBackground(url = url, scrollY = scrollY)
            }
        }
        // Keyed on Unit, so collection starts once and is cancelled only when this composable
        // leaves composition.
        LaunchedEffect(Unit) {
            viewModel.mainEventBus.detailSheetVisibilityEvent.flow
                .onEach { isDetailBottomSheetVisible.value = it }
                .launchIn(this)
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            categories.forEachIndexed { index, item ->
                when {
                    item.displayAs.isCarousel -> {
                        carouselStrip(
                            index = index,
                            category = item,
                            onItemClicked = viewModel::onItemClicked,
                            isStickyHeaderEnabled = isStickyHeaderEnabled,
                            isAutoScrollEnabled = isBackgroundImageEnabled,
                            setBackgroundImageUrl = { url -> backgroundImageUrl = url }
                        )
                    }

                    else -> {
                        categoryStrip(
                            index = index,
                            viewModel = viewModel,
                            category = item,
                            isStickyHeaderEnabled = isStickyHeaderEnabled,
                            isBackgroundHidden = isBackgroundImageHidden.value
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun BoxScope.DisabledHomeScreen(logo: String) {
    // If the logo fails to load, the bundled drawable is shown instead.
    AsyncImage(
        modifier = Modifier
            .size(250.dp)
            .align(Alignment.Center),
        model = logo,
        contentDescription = "Provider logo",
        error = painterResource(R.drawable.logo),
        contentScale = ContentScale.Inside
    )
}

@Composable
private fun PosterBackground(
    url: String,
    scrollY: Float
) {
    var previousUrl by remember { mutableStateOf<String?>(null) }
    // Starts at the first URL, so the first effect run sees no change and that image appears
    // without a cross-fade.
    var currentUrl by remember { mutableStateOf(url) }

    // Example: with currentUrl A and url B, A becomes the outgoing layer and B the incoming one,
    // and after 500 ms A is dropped.
    LaunchedEffect(url) {
        if (url != currentUrl) {
            // An empty current URL is never kept as an outgoing layer.
            if (currentUrl.isNotEmpty()) {
                previousUrl = currentUrl
            }
            currentUrl = url
            if (previousUrl != null) {
                // A new URL arriving during this wait cancels and restarts the effect, so the
                // image that is current at that moment becomes the outgoing layer.
                delay(BACKGROUND_IMAGE_TRANSITION_DURATION)
                previousUrl = null
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        previousUrl?.let {
            FadingPosterImage(
                url = it,
                scrollY = scrollY,
                initialTarget = 1f,
                targetAlpha = 0f,
                label = "fadeOut"
            )
        }
        FadingPosterImage(
            url = currentUrl,
            scrollY = scrollY,
            initialTarget = if (previousUrl != null) 0f else 1f,
            targetAlpha = 1f,
            label = "fadeIn"
        )
    }
}

@Composable
private fun FadingPosterImage(
    url: String,
    scrollY: Float,
    initialTarget: Float,
    targetAlpha: Float,
    label: String
) {
    // key(url) gives each URL fresh remembered state, so a new URL starts again from initialTarget
    // instead of keeping the previous target.
    key(url) {
        var target by remember { mutableFloatStateOf(initialTarget) }
        // Setting the target after the first composition makes animateFloatAsState run from
        // initialTarget to targetAlpha over the transition duration.
        LaunchedEffect(Unit) {
            target = targetAlpha
        }
        val alpha by animateFloatAsState(
            targetValue = target,
            animationSpec = tween(
                durationMillis = BACKGROUND_IMAGE_TRANSITION_DURATION.toInt(),
                delayMillis = 0
            ),
            label = label
        )
        AsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .alpha(alpha * scrollY),
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(url)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Returns the fraction (0..1) of the strip item that is visible inside the viewport.
 */
private fun calculateBackgroundImageAlpha(
    stripItem: LazyListItemInfo,
    listInfo: LazyListLayoutInfo
): Float {
    val stripTop = stripItem.offset.toFloat()
    val stripBottom = stripTop + stripItem.size
    val viewportBottom = listInfo.viewportEndOffset.toFloat()
    // The visible part is clipped at offset 0 on top and at the viewport end on the bottom. For
    // example, with offset -100, size 400 and viewport end 1000, the result is min(300, 1000) -
    // max(-100, 0) = 300. That gives 300 / 400 = 0.75, which the caller scales to 0.225.
    val visibleHeight = (min(stripBottom, viewportBottom) - max(stripTop, 0f)).coerceAtLeast(0f)
    val stripHeight = stripItem.size.toFloat()
    // A zero-height item returns 0 instead of dividing by zero.
    return if (stripHeight > 0f) {
        (visibleHeight / stripHeight).coerceIn(0f, 1f)
    } else {
        0f
    }
}
