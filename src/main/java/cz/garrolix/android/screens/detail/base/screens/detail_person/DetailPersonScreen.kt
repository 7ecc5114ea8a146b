/*
 * Shows a person's content as a scrollable poster grid under an overlaid toolbar, and keeps the
 * scroll position in the view model so it can be restored. ScrollPositionUpdater watches the
 * shared list state, records index and offset, and reports whether the list is at its very top.
 * The column's measured width sets the poster width, and the column is also the haze source that
 * BlurredBackground blurs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.detail.base.screens.detail_person

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged

import cz.garrolix.android.components.compose.composable.itemsGridPoster
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.detail.base.components.BlurredBackground
import cz.garrolix.android.screens.detail.base.components.ScrollPositionUpdater

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import resources.figma.Colors

@Composable
fun DetailPersonScreen(
    title: String,
    items: List<Content>,
    viewModel: DetailPersonViewModel,
    fullScrolledTop: (Boolean) -> Unit,
    onClick: (Content, index: Int) -> Unit,
    onBack: () -> Unit,
) {

    val lazyListState: LazyListState = rememberLazyListState()

    // The constant key runs this once per entry into composition; it scrolls only when the saved
    // index is past the current one, so saved index 5 and offset 40 give animateScrollToItem(5,
    // 40).
    LaunchedEffect(true) {
        if (viewModel.lastScrollIndex > lazyListState.firstVisibleItemIndex) {
            lazyListState.animateScrollToItem(viewModel.lastScrollIndex, viewModel.lastScrollOffset)
        }
    }

    // The list counts as fully at the top only for index 0 and offset 0, so index 0 with offset 12
    // reports false.
    ScrollPositionUpdater(listState = lazyListState, onScrollChanged = { index, offset ->
        fullScrolledTop(index == 0 && offset == 0)
        viewModel.setLastScreenPosition(index, offset)
    })

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // The width is 0.dp until the first measure, so the grid's first pass gets zero width.
        val backdropWidth = remember {
            mutableStateOf(0.dp)
        }

        val hazeState = rememberHazeState()

        // The top padding is the toolbar height plus 24.dp, so the first row starts below the
        // toolbar drawn over it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .hazeSource(state = hazeState)
                .onSizeChanged { size ->
                    backdropWidth.value = with(density) {
                        // Pixels become dp at the current density, so 1080 px at density 2.75 is
                        // about 392.7 dp.
                        size.width.toDp()
                    }
                },
            state = lazyListState,
            contentPadding = PaddingValues(
                top = toolbarHeightDp + 24.dp,
                bottom = 32.dp,
            )
        ) {
            itemsGridPoster(
                context = context,
                items = items,
                availabilityViewDataUtil = viewModel.availabilityViewDataUtil,
                width = backdropWidth.value,
                onClick = onClick,
            )
        }

        // The background is always shown and blurs whatever the column draws into hazeState.
        BlurredBackground(visible = true, hazeState = hazeState)

        // The toolbar is declared last in the Box, so it draws on top of both the list and the
        // blur.
        Toolbar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            navigationIconBackgroundColor = Color.Transparent,
            backgroundColor = Colors.actions_backdrop_Dark,
            onBack = onBack,
        )


    }
}
