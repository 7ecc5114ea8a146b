/*
 * Renders the panel below the expanded player, where a tab picker switches between a TV channel
 * list fed by ChannelsViewModel and a playlist. The caller owns the tab state: clicks only go out
 * through onTabClick, and the panel shows whatever selectedTab holds. On first composition it
 * points the view model at the player's TV channels and asks it to update. While the channel tab
 * is shown, a ForegroundPeriodicTask repeats that update.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.garrolix.android.components.compose.util.ForegroundPeriodicTask
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsContext
import cz.garrolix.android.screens.channels.bottom_navigation.ChannelsViewModel
import cz.garrolix.android.screens.channels.bottom_navigation.components.ChannelList
import cz.garrolix.android.screens.channels.bottom_navigation.components.ChannelTypePicker
import cz.garrolix.android.screens.video.bottom_navigation.expandedPlayerHeight
import cz.garrolix.android.screens.video.bottom_navigation.components.playlist.Playlist
import resources.figma.Colors

@Composable
fun PlayerMetadataState(
    channelsViewModel: ChannelsViewModel = hiltViewModel(),
    listState: LazyListState = rememberLazyListState(),
    playlistState: LazyListState = rememberLazyListState(),
    selectedTab: Int,
    onTabClick: (tab: Int) -> Unit
) {
    // Remembered so the same source survives recomposition; nothing observes it, it only feeds the
    // no-op clickable.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = expandedPlayerHeight)
            // Swallows clicks without showing an indication
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { }
            )
            .background(Colors.Gray_975_Dark),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChannelTypePicker(tabs = channelsViewModel.tabs, selectedTabIndex = selectedTab) {
            onTabClick(it)
        }
        // Index 0 shows the TV channel list; every other value, including out-of-range ones, shows
        // the playlist.
        if (selectedTab == 0) {
            ChannelList(
                state = listState,
                channels = channelsViewModel.tvChannels.collectAsStateWithLifecycle().value,
                8.dp
            )
            // The interval is 60 * 1000L = 60 000 ms. The task is in composition only while tab 0
            // is shown, so switching to the playlist removes it.
            ForegroundPeriodicTask(
                interval = 60 * 1000L
            ) {
                channelsViewModel.update()
            }
        } else {
            Playlist(
                state = playlistState
            )
        }
    }
    // Keyed on Unit, so tab changes do not rerun it. The context is set before update() so that
    // the first load uses the player's TV channel context.
    LaunchedEffect(Unit) {
        channelsViewModel.setChannelsContext(ChannelsContext.Player(Channel.ChannelType.TV))
        channelsViewModel.update()
    }
}
