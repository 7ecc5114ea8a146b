/*
 * Renders one playlist row as a clickable rounded card, with a 100×60 thumbnail on the left and a
 * column of title, date, duration and channel on the right. PlaylistItem computes two availability
 * values from the item, and both the thumbnail layers and the text column's opacity read them.
 * Selection changes only colors: the card background, the title color and the color of
 * PlaylistItemMetadataText, which draws every secondary line.
 */
package cz.garrolix.android.screens.video.bottom_navigation.components.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.garrolix.android.components.ClickableArea

import cz.garrolix.android.app_common.util.AvailabilityViewData
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.components.compose.composable.AvailabilityOverlay
import cz.garrolix.android.components.view.AvailabilityState
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.components.DetailDivider
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.EpisodeNumber
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.ListItemActionIcon

import resources.figma.Colors

@Composable
fun PlaylistItem(
    item: Content,
    stringProvider: StringProvider,
    shadowOverlayUtils: ShadowOverlayUtils,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Keyed on item.availability, so recompositions reuse the stored result and call
    // setupShadowOverlayCompose again only when that value changes.
    val itemGroup by remember(item.availability) {
        mutableStateOf(shadowOverlayUtils.setupShadowOverlayCompose(item))
    }
    // Uses the same key as itemGroup; below, only the NotAvailable variant of this data is read.
    val availabilityViewData by remember(item.availability) {
        mutableStateOf(availabilityViewDataUtil.getData(item))
    }

    ClickableArea(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp)),
        onClick = onClick,
        contentPadding = PaddingValues(end = 16.dp),
        backgroundColor = if (isSelected) Colors.states_active_Dark else Color.Transparent,
    ) {
        // Thumbnail
        Box(
            modifier = Modifier
                .padding(start = 6.dp, top = 6.dp, bottom = 6.dp)
                .size(width = 100.dp, height = 60.dp)
                .clip(RoundedCornerShape(12.dp)),
        ) {
            // Crop scaling fills the whole 100×60 box with the backdrop, and crossfade fades the
            // image in once it loads; with a null content description, accessibility services skip
            // it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.backdropUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(width = 100.dp, height = 60.dp),
                contentScale = ContentScale.Crop,
            )
            // The badge text is null when the item has no showMeta; the badge also receives the
            // availability state.
            EpisodeNumber(
                number = item.showMeta?.formatSeasonEpisodeNumber(stringProvider),
                availabilityState = itemGroup,
            )
            // Box stacks children in declaration order, so the overlay covers the image and badge;
            // a `by`-delegated property is not smart cast, hence the explicit cast in the
            // argument.
            if (availabilityViewData is AvailabilityViewData.NotAvailable) {
                AvailabilityOverlay(
                    width = 100.dp,
                    height = 60.dp,
                    data = availabilityViewData as AvailabilityViewData.NotAvailable
                )
            }
            // The action icon appears only in the AvailableIn state, pinned 4dp inside the
            // thumbnail's bottom-left corner.
            if (itemGroup is AvailabilityState.AvailableIn) {
                ListItemActionIcon(
                    modifier = Modifier
                        .padding(start = 4.dp, bottom = 4.dp)
                        .align(Alignment.BottomStart),
                    availabilityState = itemGroup,
                )
            }
        }

        // Takes all width left after the thumbnail; any state other than Available, including
        // AvailableIn, drops the text to 70% opacity.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .alpha(if (itemGroup is AvailabilityState.Available) 1f else 0.7f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = item.anyTitle ?: "",
                color = if (isSelected) Colors.gray_900_Dark else Colors.textContent_headlines_Dark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Date
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null date skips its text; the divider check below also depends on it.
                val dateText = item.getMetaStartDateFormatted("d.M. HH:mm")
                dateText?.let {
                    PlaylistItemMetadataText(
                        text = it,
                        isSelected = isSelected,
                    )
                }

                // Duration
                val duration = item.getDurationAsString(stringProvider)
                // The divider only separates two shown values: with both, the row is date,
                // divider, duration; with one, no divider appears. spacedBy places 8dp between
                // whichever children are present.
                if (dateText != null && duration != null) {
                    DetailDivider(isSelected)
                }
                if (duration != null) {
                    PlaylistItemMetadataText(
                        text = duration,
                        isSelected = isSelected,
                    )
                }
            }

            // Channel
            item.channelTitle?.let {
                // The channel line appears only when channelTitle is non-null, 2dp below the date
                // row.
                PlaylistItemMetadataText(
                    modifier = Modifier.padding(top = 2.dp),
                    text = it,
                    isSelected = isSelected,
                )
            }
        }
    }
}

/**
 * Shared style for every secondary line: 11sp text on a single line with ellipsis, using a gray
 * color when selected and the description color otherwise; the modifier lets callers add spacing
 * such as the channel's top padding.
 */
@Composable
private fun PlaylistItemMetadataText(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
) = Text(
    text = text,
    modifier = modifier,
    color = if (isSelected) Colors.gray_700_Dark else Colors.textContent_descriptions_Dark,
    fontSize = 11.sp,
    fontWeight = FontWeight.W400,
    lineHeight = 16.sp,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
)
