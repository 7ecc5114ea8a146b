/*
 * Measures the screen and builds one drag state. In portrait its anchors place the player as mini,
 * expanded or closed; in landscape they fix it expanded. The player wrapper gets that state and is
 * drawn last, so it sits above the metadata panel. The panel is composed only in portrait while
 * expanded.
 */
package cz.garrolix.android.screens.video.bottom_navigation

import androidx.hilt.navigation.compose.hiltViewModel
import android.content.res.Configuration
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import cz.garrolix.android.screens.video.bottom_navigation.components.PlayerMetadataState
import cz.garrolix.android.screens.video.bottom_navigation.components.PlayerViewWrapperState

@Composable
fun PlayerComponent(onClosed: () -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        PlayerContent(maxWidth, maxHeight, onClosed)
    }
}

@Composable
private fun PlayerContent(
    maxWidth: Dp,
    maxHeight: Dp,
    onClosed: () -> Unit,
) {
    // Any orientation other than portrait counts as landscape here.
    val isInLandscapeOrientation =
        LocalConfiguration.current.orientation !=
                Configuration.ORIENTATION_PORTRAIT
    val fullHeight = with(LocalDensity.current) { maxHeight.toPx() }
    val miniHeight = with(LocalDensity.current) { expandedPlayerHeight.toPx() }
    // The state is recreated at its initial value whenever fullHeight changes. Orientation is read
    // inside but is not a key.
    val state =
        remember(fullHeight) {
            AnchoredDraggableState(
                initialValue =
                    if (isInLandscapeOrientation) PlayerState.EXPANDED else PlayerState.MINI_PLAYER,
                anchors =
                    DraggableAnchors {
                        // With a single anchor, landscape has nothing to drag to.
                        if (isInLandscapeOrientation) {
                            PlayerState.EXPANDED at 0f
                        } else {
                            PlayerState.MINI_PLAYER at 0f
                            // Negative offsets move up. With fullHeight 2000px and miniHeight
                            // 687px, expanded sits at -1313, and closed at 2000 pushes the player
                            // a full screen down.
                            PlayerState.EXPANDED at -(fullHeight - miniHeight)
                            PlayerState.CLOSED at fullHeight
                        }
                    },
            )
        }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // These are remembered here rather than inside the metadata panel, so scroll positions
        // survive the panel leaving and re-entering composition.
        val epgScrollState = rememberLazyListState()
        val recommendedScrollState = rememberLazyListState()
        // The height starts at 0 and is set only through the setter handed to the panel.
        val (epgControlHeight, updateEpgControlHeight) = remember { mutableIntStateOf(0) }

        if (!isInLandscapeOrientation && state.currentValue == PlayerState.EXPANDED) {
            PlayerMetadataState(
                hiltViewModel(),
                epgScrollState,
                recommendedScrollState,
                epgControlHeight,
                updateEpgControlHeight
            )
        }

        PlayerViewWrapperState(
            maxWidth,
            fullHeight,
            state,
            onClosed,
            isInLandscapeOrientation
        )
    }
}
