/*
 * Draws one row of a category list and the section header that sits above groups of rows.
 * ListViewItem works out two availability values from the item's content and passes both to the
 * private image composable. The availability state decides whether the thumbnail can be clicked
 * and which action icon it shows. The availability view data decides whether the not-available
 * overlay is drawn. The thumbnail opens the player, while the text column beside it opens the
 * detail screen, so the row has two separate click targets.
 */
package cz.garrolix.android.screens.category.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garrolix.android.components.ClickableArea
import cz.garrolix.android.app_common.util.AvailabilityViewData
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.app_common.util.FilterItems
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.components.compose.composable.AvailabilityOverlay
import cz.garrolix.android.components.view.AvailabilityState
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.screens.category.list.wrapper.ListItem
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.ListItemActionIcon
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.RecordFlag
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.listItemIconPadding
import resources.figma.Colors

@Composable
fun ListViewItem(
    item: ListItem.SectionItem,
    shadowOverlayUtils: ShadowOverlayUtils,
    availabilityViewDataUtil: AvailabilityViewDataUtil,
    stringProvider: StringProvider,
    openDetail: () -> Unit,
    openPlayer: () -> Unit,
    key: Long,
) {

    // remember re-runs this block only when availability or key changes, even though the block
    // reads content; derivedStateOf also re-evaluates if Compose state read inside the call
    // changes.
    val overlay by remember(item.data.availability, key) {
        derivedStateOf {
            shadowOverlayUtils.setupShadowOverlayCompose(item.data.content)
        }
    }

    // Uses the same remember keys as overlay, so the state and the view data are always refreshed
    // together from the same content.
    val availabilityData by remember(item.data.availability, key) {
        derivedStateOf {
            availabilityViewDataUtil.getData(item.data.content)
        }
    }

    // The 8dp top and 12dp bottom padding give the gap between rows; the image keeps its fixed
    // width and the clickable text area takes whatever width remains.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 8.dp, bottom = 12.dp)
    ) {

        // Tapping the image calls openPlayer, but ListViewImage disables the click unless the
        // overlay state is Available.
        ListViewImage(
            item = item.data,
            shadowOverlayState = overlay,
            availabilityViewData = availabilityData,
            stringProvider = stringProvider,
            onClick = openPlayer
        )

        // This separate click target calls openDetail, so tapping the text and tapping the image
        // lead to different actions.
        ClickableArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 16.dp),
            onClick = openDetail,
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {

                ItemTitle(item.data.title, item.data.isRecorded)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Date, time and channel title each appear only when non-null, in that order
                    // with 8dp gaps; for example, with time null, date and channel sit 8dp apart
                    // with no empty slot between them.
                    item.data.date?.let {
                        ItemNextInfo(it)
                    }

                    item.data.time?.let {
                        ItemNextInfo(it)
                    }

                    item.data.channelTitle?.let {
                        ItemNextInfo(it)
                    }
                }
            }
        }
    }
}

/**
 * Single-line, ellipsized header whose 16dp horizontal inset matches the 16dp start padding of the
 * row image.
 */
@Composable
fun ListViewSection(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ListViewSectionTopPadding)
            .padding(horizontal = 16.dp),
        text = text,
        color = Colors.textContent_headlines_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun ListViewImage(
    item: FilterItems.Item,
    shadowOverlayState: AvailabilityState,
    availabilityViewData: AvailabilityViewData,
    stringProvider: StringProvider,
    onClick: () -> Unit,
) {
    // The 117 by 65 dp size is shared by the click area, the image and the overlay, so the overlay
    // covers exactly the thumbnail.
    val width = 117.dp
    val height = 65.dp
    val imageModifier = Modifier.size(width, height)
    // The same shape is used for clip and for the ClickableArea shape, so the clipped content and
    // the area's own shape have the same rounded corners.
    val imageShape = RoundedCornerShape(12.dp)

    // The image only reacts to clicks when the content is available
    ClickableArea(
        modifier = Modifier
            .padding(start = 16.dp)
            .then(imageModifier)
            .clip(imageShape),
        onClick = onClick,
        shape = imageShape,
        enabled = shadowOverlayState is AvailabilityState.Available,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Crop scales the backdrop to fill the whole box and cuts off any edges that do not
            // fit the 117 by 65 aspect ratio.
            AsyncImage(
                model = item.backdrop,
                contentDescription = "Item image",
                contentScale = ContentScale.Crop,
                modifier = imageModifier,
            )

            // The overlay is drawn only for NotAvailable and comes after the image in the Box, so
            // it sits on top of it.
            if (availabilityViewData is AvailabilityViewData.NotAvailable) {
                AvailabilityOverlay(
                    data = availabilityViewData,
                    width = width,
                    height = height
                )
            }

            // The icon is drawn last so it stays above any overlay, and it gets the same state
            // that enables the click.
            ListItemActionIcon(
                availabilityState = shadowOverlayState,
                modifier = Modifier
                    .then(listItemIconPadding)
                    .align(Alignment.BottomStart)
            )
        }
    }
}

@Composable
private fun ItemTitle(text: String, isRecorded: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the title the width left over after the flag, so a long title wraps to
        // two lines and ellipsizes instead of pushing the flag out.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = Colors.textContent_headlines_Dark,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // Without a recording the flag is skipped, and the weighted title fills the whole row.
        if (isRecorded) {
            RecordFlag()
        }
    }
}

@Composable
private fun ItemNextInfo(text: String) {
    // Secondary info is smaller and lighter than the title and limited to one line, with an
    // ellipsis.
    Text(
        text = text,
        color = Colors.textContent_descriptions_Dark,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
