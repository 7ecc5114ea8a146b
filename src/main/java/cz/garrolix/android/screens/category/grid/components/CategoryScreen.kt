/*
 * Builds a full-screen category listing from CategoryViewModel state: a lazy column draws the
 * items as channel rows or as a poster grid, and a loading or empty overlay, a blurred background,
 * a transparent toolbar and an error snackbar are stacked over it in Box order. The column's
 * measured width is passed to the grid builders. A derived at-top flag drives the haze state
 * shared by the column and the blur layer. A one-minute loop re-reads the current time through
 * onTimerRefresh and passes it to the channel rows.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.category.grid.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.components.compose.composable.Loading
import cz.garrolix.android.components.compose.composable.itemsGridChannel
import cz.garrolix.android.components.compose.composable.itemsGridPoster
import cz.garrolix.android.components.compose.util.SingleEvent
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.category.grid.CategoryViewModel
import cz.garrolix.android.screens.detail.base.components.BlurredBackground

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import resources.figma.Colors

/**
 * Delay in milliseconds between time refreshes, so 60_000 gives one update per minute.
 */
private const val CATEGORY_UI_REFRESH_INTERVAL = 60_000L

@Composable
fun CategoryScreen(
    viewModel: CategoryViewModel,
    onTimerRefresh: () -> Float,
    onBack: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        val snackbarHostState = remember { SnackbarHostState() }
        // Seeded from onTimerRefresh on first composition, and remember keeps it across
        // recompositions, so after that only the loop below changes it.
        var timeNowSeconds by remember { mutableFloatStateOf(onTimerRefresh()) }

        // Periodically refreshes the time shown by channel items
        LaunchedEffect(true) {
            // The effect is keyed on a constant, so the loop starts once when the screen enters
            // composition and is cancelled when it leaves. The first refresh comes a full interval
            // after start, because the initial value was already read.
            while (isActive) {
                delay(CATEGORY_UI_REFRESH_INTERVAL)
                timeNowSeconds = onTimerRefresh()
            }
        }

        // Holds 0.dp until the first layout pass, when onSizeChanged stores the column width, so
        // the grid builders receive 0.dp on the first frame.
        val widthDp = remember { mutableStateOf(0.dp) }
        val context = LocalContext.current
        val density = LocalDensity.current

        val lazyListState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
        // pixel. It is true only at index 0 with offset 0.
        val isListAtTop = remember {
            derivedStateOf {
                lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0
            }
        }

        // Receives true once the list has scrolled from the top, and the same state is shared by
        // hazeSource and BlurredBackground.
        val hazeState = rememberHazeState(!isListAtTop.value)

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
                .onSizeChanged { size ->
                    widthDp.value = with(density) { size.width.toDp() }
                },
            state = lazyListState,
            contentPadding = PaddingValues(
                start = 0.dp,
                top = toolbarHeightDp + 24.dp,
                end = 0.dp,
                bottom = 32.dp
            ),
        ) {
            // Null items render nothing here. The style is chosen from the first item only, so a
            // mixed list takes the first item's style, and an empty list takes the poster branch
            // with no items.
            val items = viewModel.items.orEmpty()
            val channelListStyle = items.firstOrNull()?.isLiveChannel == true
            if (channelListStyle) {
                itemsGridChannel(context, items, widthDp.value, viewModel::onItemChannelClick, timeNowSeconds)
            } else {
                itemsGridPoster(
                    context,
                    items,
                    viewModel.availabilityViewDataUtil,
                    widthDp.value,
                    viewModel::onItemPosterClick,
                    null,
                )
            }
        }

        // Loading and empty states
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Loading(viewModel.isLoading)
            // A null list counts as not loaded, so the empty text appears only for a loaded list
            // with no items.
            if (viewModel.items != null && viewModel.items.orEmpty().isEmpty()) {
                EmptyState(viewModel.emptyStateText)
            }
        }

        // Drawn after the list and the overlay, so it covers them, while the toolbar is drawn on
        // top of it.
        BlurredBackground(
            visible = true,
            hazeState = hazeState,
        )

        Toolbar(
            modifier = Modifier
                .fillMaxWidth(),
            title = viewModel.toolbarTitle,
            onBack = onBack,
            backgroundColor = Color.Transparent,
            navigationIconBackgroundColor = Colors.actions_backdrop_Dark,
        )

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )

        // Shows each error message as a short snackbar; showSnackbar suspends until that snackbar
        // is dismissed.
        cz.garrolix.android.components.compose.util.SingleEvent(viewModel.errorEvent) {
            snackbarHostState.showSnackbar(message = it, duration = SnackbarDuration.Short)
        }
    }
}

/**
 * Centred by the parent Box, with horizontal padding that keeps long text away from the screen
 * edges.
 */
@Composable
private fun EmptyState(text: String) {
    Text(
        modifier = Modifier.padding(horizontal = 32.dp),
        text = text,
        color = Colors.gray_100_Dark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
    )
}
