/*
 * Builds a list screen where dragging down at the top of the list asks the view model for more
 * items through onSwiped. The nested scroll connection adds downward drag to loadDragOffset while
 * the list sits at its top, and dragProgress turns that offset into a 0..1 fraction that drives
 * the indicator. When a fling ends, full progress calls the view model; in either case the offset
 * goes back to zero. The connection is attached only when the view model enables swipe-to-load.
 */
package cz.garrolix.android.screens.category.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import com.garrolix.android.extensions.ifThen
import com.garrolix.android.extensions.isFullTop
import cz.garrolix.android.screens.category.list.ListViewViewModel

/**
 * Drag distance, in scroll offset units, at which dragProgress reaches 1.
 */
private const val DRAG_DISTANCE_LOAD = 300f

@Composable
fun ListViewScreen(
    viewModel: ListViewViewModel,
    onBack: () -> Unit,
) {
    val loadDragOffset = remember { mutableFloatStateOf(0f) }
    var isLoadingPastItems by remember { mutableStateOf(false) }
    val dragProgress by remember {
        // Clamped fraction of the load distance, for example an offset of 150 gives 0.5 and 450
        // gives 1.
        derivedStateOf { (loadDragOffset.floatValue / DRAG_DISTANCE_LOAD).coerceIn(0f, 1f) }
    }
    val listState = rememberLazyListState()

    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                val delta = available.y

                // Swipe down to load
                if (delta > 0 && !isLoadingPastItems && listState.isFullTop() && loadDragOffset.floatValue < DRAG_DISTANCE_LOAD) {
                    // Capping at DRAG_DISTANCE_LOAD keeps progress at most 1, and returning the
                    // whole delta as consumed stops the list itself from moving during the pull.
                    loadDragOffset.floatValue = (loadDragOffset.floatValue + delta).coerceAtMost(DRAG_DISTANCE_LOAD)
                    return Offset(x = 0f, y = delta)
                }
                // Upward drag, drag away from the top, or a full pull passes the scroll through to
                // the list untouched.
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Fully dragged: trigger loading
                if (dragProgress == 1f && !isLoadingPastItems) {
                    isLoadingPastItems = true

                    viewModel.onSwiped()

                    loadDragOffset.floatValue = 0f
                    isLoadingPastItems = false

                } else {
                    // Reset drag when fling ends
                    loadDragOffset.floatValue = 0f
                }
                return super.onPostFling(consumed, available)
            }
        }
    }

    val enableSwipeToLoad = viewModel.enableSwipeToLoad
    Box(
        modifier = Modifier
            .fillMaxSize()
            .ifThen(enableSwipeToLoad) {
                // Without this modifier no drag is intercepted, so dragProgress stays 0 and the
                // indicator never shows.
                nestedScroll(nestedScrollConnection)
            },
        contentAlignment = Alignment.TopCenter
    ) {
        Background(viewModel.background)

        ListViewContent(listState, viewModel, viewModel.poster, viewModel.itemsOfFilter, onBack)

        // Any accumulated drag shows the indicator, and it hides once the offset is reset after
        // the fling.
        AnimatedVisibility(visible = dragProgress > 0f) {
            this@Box.SwipeToLoadIndicator(dragProgress)
        }
    }
}
