/*
 * Reacts to each emitted Unit signal by animating the list so the pinned header sits at the top.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class DetailScrollToPinnedCollectorImpl(
    private val listState: LazyListState,
    private val pinnedHeaderIndex: State<Int>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Scroll the pinned header to the top of the list.
        if (pinnedHeaderIndex.value > 0) {
            // The index is read at emit time, so it always uses the latest value; an index of 0 or
            // below leaves the list unmoved.
            listState.animateScrollToItem(pinnedHeaderIndex.value, scrollOffset = 0)
        }
    }
}
