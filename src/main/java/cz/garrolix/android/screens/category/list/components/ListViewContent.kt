/*
 * Builds a category list screen: a scrolling column with a top image in portrait (or a spacer in
 * landscape), section titles and items, and a header with filters drawn over the list. The list's
 * scroll position drives three things: how far the image shifts and fades, whether the header
 * shows its divider, and the first visible key reported to the view model. A shared flag stops
 * that reporting while the view model's selection event animates the list to an index. The view
 * model's go-back event calls onBack.
 */
package cz.garrolix.android.screens.category.list.components

import android.content.res.Configuration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.android.components.compose.composable.TAB_SWITCHER_TAB_HEIGHT
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.category.list.ListViewViewModel
import cz.garrolix.android.screens.category.list.wrapper.ListItem
import cz.garrolix.android.screens.detail.base.components.ScrollFirstKeyUpdater

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun ListViewContent(
    listState: LazyListState = rememberLazyListState(),
    viewModel: ListViewViewModel,
    imageUrl: String?,
    items: List<ListItem>,
    onBack: () -> Unit,
) {
    // Is set to false for the length of a programmatic scroll, so items passed during the
    // animation are not reported as the first visible item.
    val scrollUpdateEmitAllowed = remember {
        mutableStateOf(true)
    }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val isPortrait = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    val screenHeight = configuration.screenHeightDp.dp
    // Takes the smaller of the two values. For example, a 400×800 dp screen gives min(600 − 48,
    // 560) = 552 dp.
    val imageFullHeight = (screenWidth * 1.5f - 48.dp).coerceAtMost(screenHeight * 0.7f)
    // Is twice the full height, so with the halved translation in ListImage the image has moved
    // its full height by the point the fade ends. With 552 dp it is 1104.
    val imageCollapsedHeight = imageFullHeight * 2

    // updating variable to track current first visible item
    if (!viewModel.isGroupFilter) {
        // Is composed only while the filter is not a group filter. If isGroupFilter changes, the
        // updater leaves or enters composition.
        ScrollFirstKeyUpdater(
            listState = listState,
            onFirstKeyChanged = {
                if (scrollUpdateEmitAllowed.value) {
                    viewModel.onFirstVisibleItemChanged(it)
                }
            },
            offset = topNavBarOffset.value.dpToPxInt,
        )
    }

    // collapsing big image
    val imageOffsetPx = remember {
        derivedStateOf {
            val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
            // Uses the raw scroll offset only while the image item is first on screen, capped at
            // imageCollapsedHeight.value.
            if (firstItem?.key == "image") {
                listState.firstVisibleItemScrollOffset
                    .toFloat()
                    .coerceAtMost(imageCollapsedHeight.value)
            } else {
                // Covers three cases: the image has scrolled away, the list is in landscape and
                // has no "image" key, or the list shows nothing yet. Each counts as fully
                // collapsed.
                imageCollapsedHeight.value
            }
        }
    }
    // Falls linearly from 1 to 0. For example, an offset of 552 against 1104 gives 0.5.
    val imageTransparency = remember { derivedStateOf { 1f - imageOffsetPx.value / imageCollapsedHeight.value } }
    // Becomes true only when the offset reaches the cap, and in landscape it is always true.
    val isImageFullyCollapsed = remember { derivedStateOf { imageTransparency.value == 0f } }

    // tabs
    val hazeState = rememberHazeState()

    // list
    LazyColumn(
        modifier = Modifier
            .hazeSource(state = hazeState)
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
    ) {
        // In portrait the image is the first item. In landscape a spacer of header height takes
        // its place.
        if (isPortrait) {
            item(
                key = "image",
            ) {
                ListImage(
                    imageUrl = imageUrl,
                    imageFullHeight = imageFullHeight,
                    imageOffsetPx = imageOffsetPx.value,
                    imageTransparency = imageTransparency.value,
                )
            }
        } else {
            item { ToolbarOffsetItem() }
        }
        // Ids are the keys, so they must be unique across titles and items, or LazyColumn fails on
        // a duplicate key. contentType lets only items of the same kind reuse each other's
        // compositions.
        items(
            items = items,
            key = { it.id },
            contentType = {
                when (it) {
                    is ListItem.SectionTitle -> "sectionTitle"
                    is ListItem.SectionItem -> "sectionItem"
                }
            },
        ) {
            when (it) {
                is ListItem.SectionTitle -> {
                    ListViewSection(text = it.text)
                }

                is ListItem.SectionItem -> {
                    ListViewItem(
                        item = it,
                        shadowOverlayUtils = viewModel.shadowOverlayUtils,
                        availabilityViewDataUtil = viewModel.availabilityViewDataUtil,
                        stringProvider = viewModel.stringProvider,
                        openDetail = { viewModel.openDetail(it.id) },
                        openPlayer = { viewModel.openPlayer(it.id) },
                        key = viewModel.lastUpdateTimestamp,
                    )
                }
            }
        }
    }

    // Shares hazeState with the list's hazeSource. The divider appears only once the image has
    // fully faded.
    ListViewHeader(
        title = viewModel.toolbarTitle,
        tab = viewModel.selectedFilter,
        filters = viewModel.filters,
        hazeState = hazeState,
        showDivider = isImageFullyCollapsed.value,
        onFilterSelected = { viewModel.onFilterSelected(it) },
        onBack = onBack,
    )

    // A constant key starts both collectors once when the screen enters composition, and both stop
    // when it leaves.
    LaunchedEffect(true) {
        // Scroll to vertical picker selection
        viewModel.itemSelectedEvent.onEach {
            scrollUpdateEmitAllowed.value = false
            try {
                // The negative offset leaves a gap of ListViewSectionTopPadding above the target
                // item.
                listState.animateScrollToItem(
                    index = it,
                    scrollOffset = -ListViewSectionTopPadding.value.dpToPxInt,
                )
            } catch (e: CancellationException) {
                // A drag or a newer scroll can interrupt the animation while this coroutine is
                // still active. That cancellation is swallowed so collection goes on, and the
                // exception is rethrown only if the effect itself is cancelled.
                currentCoroutineContext().ensureActive()
            } finally {
                // Reporting is re-enabled after every outcome, including an interrupted scroll.
                scrollUpdateEmitAllowed.value = true
            }
        }.launchIn(this)

        viewModel.goBackEvent.onEach {
            onBack()
        }.launchIn(this)
    }
}

@Composable
private fun ToolbarOffsetItem() {
    // Its height is the header's height plus 16 dp.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(topNavBarOffset + 16.dp), // 16.dp is additional offset
    )
}

val ListViewSectionTopPadding = 20.dp
/**
 * Sums the toolbar, the tab row and the padding under the tabs. This total sizes the landscape
 * spacer and is the offset passed to ScrollFirstKeyUpdater.
 */
private val topNavBarOffset = (toolbarHeightDp + TAB_SWITCHER_TAB_HEIGHT) + ListViewHeaderPaddings.tabsBottomPadding

/**
 * The large image at the top of the list. It moves up at half the scroll speed and fades out as
 * the list scrolls; at full transparency it is collapsed.
 */
@Composable
private fun ListImage(
    imageUrl: String?,
    imageFullHeight: Dp,
    imageOffsetPx: Float,
    imageTransparency: Float,
) {
    AsyncImage(
        modifier = Modifier
            .fillMaxWidth()
            .height(imageFullHeight)
            .graphicsLayer {
                // Halving makes the image move at half the scroll speed.
                translationY = imageOffsetPx / 2
                alpha = imageTransparency
            },
        model = imageUrl,
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )
}
