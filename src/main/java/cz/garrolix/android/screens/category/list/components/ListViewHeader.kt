/*
 * Builds a list screen header with a centered toolbar that has a back button, an optional row of
 * filter tabs and, when showDivider is true, a blurred backdrop and a thin divider. The Box draws
 * the blurred background first, so the toolbar column sits on top of it. The backdrop's plusHeight
 * and the divider's top offset both come from tabsBottomPadding, which keeps them lined up with
 * the bottom of the tab row. The caller passes the current selection in as tab and gets choices
 * back through onFilterSelected.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.category.list.components

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import cz.garrolix.android.components.compose.composable.TAB_SWITCHER_TAB_HEIGHT
import cz.garrolix.android.components.compose.composable.TabSwitcher
import cz.garrolix.android.components.compose.composable.TabSwitcherItemParameters
import cz.garrolix.android.components.compose.composable.TabSwitcherTab
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.detail.base.components.BlurredBackground

import dev.chrisbanes.haze.HazeState

import resources.figma.Colors

@Composable
fun ListViewHeader(
    title: String,
    tab: TabSwitcherTab<String>?,
    filters: List<TabSwitcherTab<String>>,
    hazeState: HazeState,
    showDivider: Boolean,
    onFilterSelected: (Int) -> Unit,
    onBack: () -> Unit,
) {
    Box(contentAlignment = Alignment.TopCenter) {
        // plusHeight is the tab row height plus the bottom padding, so the backdrop height tracks
        // the same 12dp gap the divider uses.
        BlurredBackground(
            visible = showDivider,
            hazeState = hazeState,
            plusHeight = TAB_SWITCHER_TAB_HEIGHT + ListViewHeaderPaddings.tabsBottomPadding,
            enterTransition = fadeIn(),
            exitTransition = fadeOut()
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Toolbar(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                backgroundColor = Color.Transparent,
                navigationIconBackgroundColor = Colors.buttons_secondary_Dark,
                centered = true,
                onBack = onBack
            )
            // The tab row depends only on tab being non-null. A non-empty filters list with a null
            // tab shows no tabs.
            if (tab != null) {
                Tabs(
                    filters = filters,
                    onFilterSelected = onFilterSelected,
                    tab = tab
                )
            }
            if (showDivider) {
                // The top padding subtracts the divider's own height: 12dp − 0.5dp = 11.5dp. The
                // line then ends exactly 12dp below the tabs, or below the toolbar when there are
                // no tabs.
                val dividerHeight = .5.dp
                TabsDivider(
                    modifier = Modifier.padding(top = ListViewHeaderPaddings.tabsBottomPadding - dividerHeight),
                    height = dividerHeight
                )
            }
        }
    }
}

/**
 * Marks the filter whose id equals tab.id as selected and forwards TabSwitcher's Int selection
 * callback unchanged.
 */
@Composable
private fun Tabs(
    modifier: Modifier = Modifier,
    filters: List<TabSwitcherTab<String>>,
    onFilterSelected: (Int) -> Unit,
    tab: TabSwitcherTab<String>,
) = TabSwitcher(
    modifier = modifier,
    tabs = filters,
    itemParameters = TabSwitcherItemParameters.default(),
    itemPadding = 8.dp,
    itemEdgePadding = 16.dp,
    onTabSelected = onFilterSelected,
    selectedTabId = tab.id,
    selectedContentColor = Colors.states_focus_Dark,
)

/**
 * Full-width line filled with the white shade at 70% alpha. Its thickness is the height argument.
 */
@Composable
fun TabsDivider(
    modifier: Modifier =  Modifier,
    height: Dp = .5.dp,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(Colors.shades_white_Dark.copy(alpha = .7f))
    )
}

@Composable
fun Background(title: String?) {
    // The title string is passed to Coil as the image model, so it acts as the image source. The
    // image is cropped to fill its parent and drawn at 20% opacity.
    AsyncImage(
        modifier = Modifier
            .fillMaxSize()
            .alpha(.2f),
        model = title,
        contentScale = ContentScale.Crop,
        contentDescription = "Event background image",
    )
}
