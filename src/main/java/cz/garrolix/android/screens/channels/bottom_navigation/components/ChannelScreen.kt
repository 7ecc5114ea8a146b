/*
 * Shows a channel list for either TV or radio under a top bar that collapses on scroll, with a tab
 * picker when the model offers more than one tab. The selected tab picks which channel flow is
 * collected and passed to ChannelList. A keyed effect scrolls the list to the currently playing
 * channel, or to the top, and shares the top bar state so it can re-expand the bar. The model is
 * refreshed once on entry, after its context is set, and then on a one-minute interval.
 */
package cz.garrolix.android.screens.channels.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cz.garrolix.android.activity.v2.navigation.MainToolbar
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.components.compose.util.ForegroundPeriodicTask
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.add_device.components.ToolbarSeparator
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsContext
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsViewModel

import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelScreen(
    model: ChannelsViewModel = hiltViewModel(),
    commonToolbarItems: List<ToolbarItem> = emptyList()
) {
    val initTabIndex = model.initTabIndex
    // Keyed on initTabIndex, so the user's tab choice survives recomposition but resets whenever
    // the model reports a different initial tab.
    var tabIndex by remember(initTabIndex) { mutableIntStateOf(initTabIndex) }

    val appBarState = rememberTopAppBarState()
    // The state is hoisted rather than left inside the behavior, because the scroll effect below
    // writes its heightOffset.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(state = appBarState)
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                modifier = Modifier.background(Colors.navBars_bg_Dark.copy(alpha = 1f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MainToolbar(
                    title = model.toolbarTitle,
                    scrollBehavior = scrollBehavior,
                    toolbarItems = commonToolbarItems
                )
                val tabs = model.tabs
                // With a single tab no picker is shown, so tabIndex keeps its initial value.
                if (tabs.size > 1) {
                    ChannelTypePicker(
                        selectedTabIndex = tabIndex,
                        tabs = tabs,
                        onClick = { tabIndex = it }
                    )
                    ToolbarSeparator()
                }
            }
        },
        containerColor = Colors.background_bg_Dark
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val listState = rememberLazyListState()
            // Only index 1 selects radio; any other index, including 0, selects TV. Changing tabs
            // swaps the collected flow.
            val channels by (if (tabIndex == 1) model.radioChannels else model.tvChannels).collectAsStateWithLifecycle()

            val verticalContentPadding = 16.dp
            ChannelList(
                state = listState,
                channels = channels,
                verticalPadding = verticalContentPadding
            )

            // Re-runs when the tab changes or when the list flips between empty and non-empty,
            // such as on the first load. That way the scroll happens once items exist, not on
            // every content update.
            LaunchedEffect(key1 = tabIndex, key2 = channels.isEmpty()) {
                val currentPlayingChannelIndex = model.getCurrentPlayingChannelIndex(tabIndex)
                // With no playing channel (null), the list scrolls to the first item.
                val initIndex = currentPlayingChannelIndex ?: 0

                // At the top of the list, heightOffset 0 fully expands a bar that an earlier
                // scroll may have collapsed.
                if (initIndex == 0) {
                    appBarState.heightOffset = 0f
                }

                // For a later item, the offset is the same 16 dp given to ChannelList, converted
                // by getDpToPxInt, and it shifts the scroll past the item's start.
                val scrollOffset = if (initIndex != 0) {
                    verticalContentPadding.value.getDpToPxInt()
                } else {
                    0
                }

                listState.scrollToItem(
                    index = initIndex,
                    scrollOffset = scrollOffset
                )
            }
            ForegroundPeriodicTask(
                interval = 60 * 1000L, // 1 minute
                task = { model.update() }
            )
        }
    }
    // Keyed on Unit, so it runs once per entry into composition, setting the Navigation context
    // before the first update.
    LaunchedEffect(Unit) {
        model.setChannelsContext(ChannelsContext.Navigation)
        model.update()
    }

}
