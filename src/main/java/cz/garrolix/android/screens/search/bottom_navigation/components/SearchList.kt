/*
 * Renders search results as one vertical lazy list in which each SearchGroup becomes a sticky
 * title, a 24 dp gap and a grid of channel, poster or person tiles. The group's type chooses the
 * grid. The list's measured width is held in local state and passed to every grid. Tapping a tile
 * and starting a scroll both clear focus. A tap then turns the item into a DetailEvent tagged with
 * SourcePlay.Search and passes it to openDetail.
 */
package cz.garrolix.android.screens.search.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.components.compose.composable.itemsGridChannel
import cz.garrolix.android.components.compose.composable.itemsGridPerson
import cz.garrolix.android.components.compose.composable.itemsGridPoster
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.toDetailEvent
import cz.garrolix.android.screens.search.bottom_navigation.SearchGroup
import cz.garrolix.android.utils.collector.SourcePlay

import resources.figma.Colors

/**
 * Callers may pass their own LazyListState to read or drive the scroll position; otherwise one is
 * remembered for this call site.
 */
@Composable
internal fun SearchList(
    state: LazyListState = rememberLazyListState(),
    items: List<SearchGroup>,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    spacing: Float,
    openDetail: (DetailEvent) -> Unit,
) {
    val keyboardManager = LocalFocusManager.current
    val context = LocalContext.current
    val density = LocalDensity.current
    // Starts at 0 dp, so the first composition hands the grids a zero width until onSizeChanged
    // stores the real width and the content recomposes.
    var widthPx by remember {
        mutableStateOf(0.dp)
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Converts the measured pixel width to dp with the current density; for example,
                // 1080 px at density 2.75 gives about 392.7 dp.
                widthPx = with(density) { it.width.toDp() }
            },
        state = state,
        contentPadding = PaddingValues(
            vertical = 16.dp
        )
    ) {
        // Each group adds its header, spacer and grid in turn, so groups appear in the order of
        // the items list; an empty list shows only the 16 dp vertical padding.
        items.forEach { source ->
            stickyHeader {
                Title(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Colors.gray_950_Dark)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 4.dp
                        ),
                    text = source.title,
                )
            }
            item {
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )
            }

            when (source.type) {
                SearchGroup.ItemType.CHANNEL -> {
                    // Only the channel grid receives spacing, passed as its timeNowSeconds
                    // argument.
                    itemsGridChannel(
                        context = context,
                        items = source.items,
                        width = widthPx,
                        timeNowSeconds = spacing,
                        onClick = { sourceItem, _ ->
                            keyboardManager.clearFocus()
                            val event = sourceItem.toDetailEvent(SourcePlay.Search)
                            openDetail(event)
                        }
                    )
                }

                // Only the poster grid gets availabilityViewDataUtil, along with an explicit null
                // emptySpaceSize.
                SearchGroup.ItemType.POSTER -> {
                    itemsGridPoster(
                        context = context,
                        items = source.items,
                        width = widthPx,
                        emptySpaceSize = null,
                        availabilityViewDataUtil = availabilityViewDataUtil,
                        onClick = { sourceItem, _ ->
                            keyboardManager.clearFocus()
                            val event = sourceItem.toDetailEvent(SourcePlay.Search)
                            openDetail(event)
                        },
                    )
                }

                SearchGroup.ItemType.PERSON -> {
                    // The person grid's click callback gives only the item, while the other two
                    // grids also pass a second value that is ignored here.
                    itemsGridPerson(
                        context = context,
                        items = source.items,
                        width = widthPx,
                        onClick = { item ->
                            keyboardManager.clearFocus()
                            val data = item.toDetailEvent(SourcePlay.Search)
                            openDetail(data)
                        }
                    )
                }
            }
        }
    }
    // Hide the keyboard as soon as the list starts scrolling
    LaunchedEffect(key1 = state) {
        // snapshotFlow emits only when isScrollInProgress changes, so focus is cleared once per
        // scroll start rather than on every frame. The false emitted when scrolling stops does
        // nothing. Because the effect is keyed on state, passing a different LazyListState
        // restarts the collector for it.
        snapshotFlow { state.isScrollInProgress }.collect {
            if (it) {
                keyboardManager.clearFocus()
            }
        }
    }
}

/**
 * Draws a group heading on one line in the headline color at 16 sp, and cuts it with an ellipsis
 * when it is wider than the row.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Colors.textContent_headlines_Dark,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}
