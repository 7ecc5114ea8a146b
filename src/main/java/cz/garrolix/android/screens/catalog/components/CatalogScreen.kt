/*
 * Renders the catalog screen as a Scaffold with an optional collapsing toolbar around content that
 * follows the view model's screen state. The content area adds pull-to-refresh, a draggable
 * overlay message, short error snackbars and an optional reels button. One AnchoredDraggableState
 * holds the overlay's vertical offset. It is shared by the content's top padding, the check that
 * shows or hides the message box, the hide callback and the effect that moves the overlay whenever
 * the heartbeat manager's message changes. A message with a displayDuration is timed, and the view
 * model is told when its time runs out.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.catalog.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.garrolix.android.extensions.ifThen
import com.garrolix.android.extensions.pxToDp
import cz.garrolix.android.activity.v2.navigation.MainToolbar
import cz.garrolix.android.components.compose.composable.CustomSnackBar
import cz.garrolix.android.components.compose.util.SingleEvent
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.catalog.CatalogState
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.reels.components.ReelsButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.figma.Colors
import java.util.concurrent.TimeUnit

/**
 * Shared by the Scaffold container so the area behind the toolbar and content uses one background.
 */
val CatalogContainerColor = Colors.background_bgLight_Dark

@Composable
fun CatalogScreen(
    viewModel: CatalogViewModel,
    toolbarEnabled: Boolean = false,
    commonToolbarItems: List<ToolbarItem> = emptyList()
) {
    // With enterAlways, the toolbar collapses on upward scroll and comes back on any downward
    // scroll, but only if the nested scroll connection below feeds it scroll events.
    val toolbarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nested scroll connection is attached only when toolbarEnabled, so without a toolbar,
    // scrolling has no toolbar to drive.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .ifThen(
                toolbarEnabled,
                ifBlock = {
                    nestedScroll(toolbarScrollBehavior.nestedScrollConnection)
                }
            ),
        topBar = {
            if (toolbarEnabled) {
                MainToolbar(
                    viewModel.toolbarTitle,
                    toolbarScrollBehavior,
                    commonToolbarItems
                )
            }
        },
        containerColor = CatalogContainerColor
    ) { contentPadding ->
        CatalogContent(
            modifier = Modifier.padding(contentPadding),
            viewModel = viewModel
        )
    }
}

@Composable
private fun CatalogContent(
    modifier: Modifier = Modifier,
    viewModel: CatalogViewModel
) {
    Box(
        modifier
    ) {
        val density = LocalDensity.current
        val anchoredState = remember {
            // Created once because remember has no keys, so the velocity threshold keeps the
            // density captured on first composition. On release, the overlay snaps to the nearer
            // anchor by the half-distance rule: with anchors 200 px apart, dragging 120 px settles
            // on the other anchor.
            AnchoredDraggableState(
                initialValue = DragAnchor.Hidden,
                anchors = DraggableAnchors {
                    DragAnchor.Hidden at overlayMessageHiddenOffset
                    DragAnchor.Visible at 0f
                },
                positionalThreshold = { distance -> distance * 0.5f },
                velocityThreshold = { with(density) { 10.dp.toPx() } },
                snapAnimationSpec = tween(),
                decayAnimationSpec = exponentialDecay()
            )
        }

        // The content moves down together with the overlay message
        val topPadding =
            (messageHeight + anchoredState.offset.pxToDp()).coerceAtLeast(0.dp)
        // topPadding is messageHeight plus the offset, floored at zero. When Visible the offset is
        // 0, so the padding is messageHeight. With messageHeight 60.dp and an offset of -40.dp,
        // content sits 20.dp down.
        PullToRefreshBox(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
            isRefreshing = viewModel.loadingState,
            onRefresh = viewModel::onUserRefreshCatalog
        ) {
            // Any other state draws nothing inside the refresh box.
            when (val state = viewModel.screenState) {
                is CatalogState.Enabled -> {
                    CatalogList(viewModel, state.categories)
                }

                is CatalogState.Disabled -> {
                    DisabledHomeScreen(state.logo)
                }

                else -> {

                }
            }
        }

        val coroutineScope = rememberCoroutineScope()
        val overlayMessage by viewModel.heartBeatManager.overlayMessage.collectAsState()
        // The box is composed only while the offset is above the hidden anchor, so it leaves
        // composition once fully hidden and reappears as soon as a show animation starts.
        if (viewModel.isOverlayMessageEnabled && anchoredState.offset > overlayMessageHiddenOffset) {
            MarketingMessageBox(
                message = overlayMessage,
                state = anchoredState,
                onClick = viewModel::openMarketingMessageScreen,
                onHideMessage = { message, discard ->
                    if (discard) {
                        // Only an explicit discard is reported to the view model; the hide
                        // animation runs either way.
                        viewModel.onDiscardOverlayMessageClicked(message)
                    }
                    coroutineScope.launch {
                        // The callback is not a suspend context, so the suspending animateTo needs
                        // the remembered scope.
                        anchoredState.animateTo(DragAnchor.Hidden)
                    }
                },
            )
        }

        // Kept across recompositions so queued snackbars survive.
        val snackBarHostState = remember {
            SnackbarHostState()
        }
        CustomSnackBar(snackBarHostState)

        // Each error message is shown as a short snackbar through the host rendered just above.
        cz.garrolix.android.components.compose.util.SingleEvent(viewModel.errorEvent) { message ->
            snackBarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        }

        if (viewModel.isOverlayMessageEnabled) {
            val marketingMessageValue = overlayMessage
            // Keyed on the message, so a new message cancels the running effect, including a
            // pending delay, and restarts it. A null message hides the overlay. For
            // displayDuration 5, the delay is 5000 ms and then the timer callback runs. Without a
            // duration, the message stays until it changes or the user hides it.
            LaunchedEffect(marketingMessageValue) {
                if (marketingMessageValue == null) {
                    anchoredState.animateTo(DragAnchor.Hidden)
                } else {
                    anchoredState.animateTo(DragAnchor.Visible)
                    marketingMessageValue.displayDuration?.let { displayDuration ->
                        delay(TimeUnit.SECONDS.toMillis(displayDuration))
                        viewModel.onOverlayMessageTimerFinished()
                    }
                }
            }
        }

        // Placed last in the Box, so it draws above the content and overlay.
        if (viewModel.isReelsEnabled) {
            ReelsButton(
                onClick = viewModel::openReels
            )
        }
    }
}
