/*
 * Shows a vertical, scrollable list of playlist items from a view model, highlights the item whose
 * id equals the selected id, and sends clicks to the model. When it first enters composition, it
 * asks the model to set itself up around the selected id. Each time the model publishes an initial
 * scroll index, the list scrolls so that item sits centred in the viewport. A snapshot flow
 * watches the first and last visible indexes and lets the model decide when to load more items
 * before or after. The same list state drives both the centring and the paging.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Id that is selected when the caller passes none.
 */
private const val DEFAULT_CONTENT_ID = "channelEvent:nova:2026020283a9cc6a28dfd853fe17c5a597163881"

@Composable
fun Playlist(
    model: PlaylistViewModel = hiltViewModel(),
    state: LazyListState = rememberLazyListState(),
    selectedContentId: String = DEFAULT_CONTENT_ID,
) {
    val playlistItems by model.items.collectAsStateWithLifecycle()
    val initialScrollIndex by model.initialScrollIndex.collectAsStateWithLifecycle()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(horizontal = 8.dp)
    ) {
        items(
            count = playlistItems.size,
            key = { index -> playlistItems[index].requireId() }
        ) { index ->
            val content = playlistItems[index]
            PlaylistItem(
                item = content,
                stringProvider = model.stringProvider,
                shadowOverlayUtils = model.shadowOverlayUtils,
                availabilityViewDataUtil = model.availabilityViewDataUtil,
                isSelected = content.id == selectedContentId,
                onClick = { model.onItemClick(content) }
            )
        }
    }

    LaunchedEffect(Unit) {
        model.init(selectedContentId, null)
    }

    // Initial scroll: center the item at the initial index in the viewport
    LaunchedEffect(initialScrollIndex) {
        // The list may be empty, or the viewport not yet measured, on the first run; this effect
        // runs again only when the index changes.
        if (playlistItems.isEmpty()) return@LaunchedEffect
        val viewportHeight = state.layoutInfo.viewportSize.height
        if (viewportHeight <= 0) return@LaunchedEffect
        // Prefer real measured size of the element we want to align
        val measured = state.layoutInfo.visibleItemsInfo
        // The target's measured size is used if it is visible. Otherwise the size of item 1 is
        // used, then the size of any visible item, and without one the effect stops.
        val targetSize = measured.firstOrNull { it.index == initialScrollIndex }?.size
            ?: measured.firstOrNull { it.index == 1 }?.size // fallback for safety
            ?: measured.firstOrNull()?.size
            ?: return@LaunchedEffect
        val halfVisible = viewportHeight / 2
        val targetCenter = targetSize / 2
        // With a 1000 px viewport and a 200 px item, the offset is 100 - 500 = -400. The item's
        // top then lands 400 px down, so the item spans 400–600 px and is centred.
        val offset = (targetCenter - halfVisible)
        // Clamp to reasonable range if element is very large
        val safeOffset = offset.coerceAtMost(targetSize)
        state.scrollToItem(index = initialScrollIndex, scrollOffset = safeOffset)
    }

    // Load more data - observable that reads layout info and calls model
    LaunchedEffect(state) {
        snapshotFlow { 
            // An empty visible list gives (0, 0). The flow emits only when the pair changes.
            val first = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
            val last = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            first to last
        }.collect { (first, last) ->
            if (model.shouldLoadBefore(first)) {
                model.loadMoreBefore()
            }
            if (model.shouldLoadAfter(last)) {
                model.loadMoreAfter()
            }
        }
    }
}
