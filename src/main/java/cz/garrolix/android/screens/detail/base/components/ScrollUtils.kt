package cz.garrolix.android.screens.detail.base.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

/**
 * Function that observes the scroll state and notifies about its updates.
 */
@Composable
fun ScrollPositionUpdater(
    listState: LazyListState,
    onScrollChanged: (firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) -> Unit,
    debounceTime: Long = 50
) {
    LaunchedEffect(listState) {
        // snapshotFlow emits only changed pairs, and debounce reports a position only once it
        // holds for debounceTime ms.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .debounce(debounceTime)
            .collectLatest { (index, offset) -> onScrollChanged(index, offset) }
    }
}

/**
 * Notifies about the String key of the last visible item, or of the last visible item
 * whose offset lies within 0..[offset] when [offset] is given.
 */
@Composable
fun ScrollFirstKeyUpdater(
    listState: LazyListState,
    onFirstKeyChanged: (key: String) -> Unit,
    offset: Int? = null
) {
    LaunchedEffect(listState) {
        snapshotFlow {
            // Items partly scrolled above the viewport have negative offsets and never match. With
            // offset 100 and items at -20, 40, 90, 300, the key at 90 is chosen. Non-String keys
            // give null and are dropped.
            listState.layoutInfo.visibleItemsInfo
                .lastOrNull { offset == null || it.offset in 0..offset }
                ?.key as? String
        }
            .filterNotNull()
            .collect { key -> onFirstKeyChanged(key) }
    }
}
