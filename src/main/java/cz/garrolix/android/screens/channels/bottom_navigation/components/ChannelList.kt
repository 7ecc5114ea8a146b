/*
 * Renders a scrollable, full-width list of channel rows built from ChannelItem values. ChannelList
 * passes each item's fields to the private Channel row. That row places a logo tile on the left
 * and, beside it, the title, an optional channel number, the current event title, a progress bar
 * and the event time. Each item's isPlaying flag is passed down to every child, where it switches
 * the row background, the text colours and the progress track colour. ChannelText and
 * ChannelEventText hold the two shared text styles, and both limit their text to one ellipsized
 * line.
 */
package cz.garrolix.android.screens.channels.bottom_navigation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.ClickableArea

import cz.garrolix.android.components.compose.composable.ChannelContent
import cz.garrolix.android.components.compose.composable.ChannelProgress
import cz.garrolix.android.screens.channels.bottom_navigation.wrappers.ChannelItem

import resources.figma.Colors

/**
 * The caller may pass its own LazyListState to keep or control the scroll position; otherwise a
 * remembered state is used.
 */
@Composable
fun ChannelList(
    state: LazyListState = rememberLazyListState(),
    channels: List<ChannelItem>,
    verticalPadding: Dp = 0.dp
) {
    // The vertical contentPadding adds space before the first row and after the last one, and that
    // space scrolls with the rows.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(
            vertical = verticalPadding
        )
    ) {
        // Rows are keyed by id, so a row's state and the scroll position stay with the same
        // channel when the list is reordered; LazyColumn throws if two items share an id.
        items(channels, key = { it.id }) { item ->
            Channel(
                logoUrl = item.logo,
                title = item.title,
                channelNumber = item.channelNumber,
                eventTitle = item.currentEventTitle,
                eventProgress = item.progress,
                eventTime = item.currentEventTime,
                isPlaying = item.isPlaying,
                onClick = {}
            )
        }
    }
}

@Composable
private fun Channel(
    logoUrl: String,
    title: String,
    channelNumber: String?,
    eventTitle: String,
    eventProgress: Float,
    eventTime: String,
    isPlaying: Boolean,
    onClick: () -> Unit
) {
    // The 16dp rounded clip is applied inside the 8dp horizontal inset, so a highlighted row shows
    // as a rounded card set in from both screen edges.
    ClickableArea(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        onClick = onClick,
        backgroundColor = if (isPlaying) Colors.states_active_Dark else Color.Transparent
    ) {
        // The logo slot is a fixed 117dp wide plus 6dp of padding on each side, so the text column
        // gets whatever width is left.
        Box(
            modifier = Modifier
                .padding(6.dp)
                .width(117.dp)
        ) {
            ChannelContent(logoUrl, height = 65.dp, onClick = onClick)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes all the width the number leaves, so a long title is ellipsized
                // before the channel number is squeezed.
                ChannelText(Modifier.weight(1.0f), title, isPlaying)
                // When channelNumber is null, no number text is shown at all.
                channelNumber?.let { ChannelText(text = it, highlighted = isPlaying) }
            }
            ChannelEventText(text = eventTitle, highlighted = isPlaying)
            Box {
                // Remembering the lambda keyed on eventProgress keeps the same function instance
                // across recompositions until the progress value changes.
                val progressFun: () -> Float = remember(eventProgress) {{ eventProgress }}
                ChannelProgress(
                    progress = progressFun,
                    paddingVertical = 0.dp,
                    paddingHorizontal = 6.dp,
                    height = 2.dp,
                    trackColor = if (isPlaying) Colors.gray_900_Dark.copy(alpha = 0.1f) else Colors.states_nonActivAssets_Dark
                )
            }
            ChannelText(text = eventTime, highlighted = isPlaying)
        }
    }
}

/**
 * Text style for the smaller one-line texts: title, channel number and event time.
 */
@Composable
private fun ChannelText(modifier: Modifier = Modifier, text: String, highlighted: Boolean) {
    Text(
        modifier = modifier,
        text = text,
        color = if (highlighted) Colors.gray_700_Dark else Colors.textContent_descriptions_Dark,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Style for the event title, which is larger and heavier than ChannelText.
 */
@Composable
private fun ChannelEventText(text: String, highlighted: Boolean) {
    Text(
        text = text,
        color = if (highlighted) Colors.gray_900_Dark else Colors.textContent_headlines_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
