/*
 * Renders a scrollable list of PVR recordings as Compose rows. Each row shows a backdrop image, an
 * optional profile badge, a title, a duration and a metadata line. RecordingsList owns the
 * LazyColumn and decides what a tap on a row means, then hands a ready-made onClick to
 * RecordingItem. RecordingItem only draws one PvrItem and reads selection from item.isSelected, so
 * the caller must supply updated items for the highlight and checkbox to change. The private
 * helpers below draw the individual parts of a row.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garrolix.android.components.ClickableArea
import cz.garrolix.android.R
import cz.garrolix.android.components.compose.composable.ItemMoreInfoButton
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.mobile.core.entity.PvrItem
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.event.toDetailEvent
import cz.garrolix.android.screens.detail.base.components.MetadataDivider
import resources.figma.Colors

/**
 * The state parameter defaults to one remembered here; pass a hoisted LazyListState to keep or
 * control the scroll position. A null onClickSelection means taps in bulk-edit mode fall through
 * to normal navigation.
 */
@Composable
fun RecordingsList(
    state: LazyListState = rememberLazyListState(),
    items: List<PvrItem>,
    isBulkEditActive: Boolean,
    onClickMovie: (DetailEvent) -> Unit,
    onClickSelection: ((String) -> Unit)?,
    onClickMovieActions: ((Content) -> Unit)?,
    onClickSeries: ((String, String) -> Unit)?,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {
        // Rows are keyed by id so that animateItem can animate moves, inserts and removals. Ids
        // must be unique within the list, because LazyColumn rejects duplicate keys.
        items(items = items, key = { it.id }) { item ->
            RecordingItem(
                modifier = Modifier.animateItem(),
                item = item,
                isBulkEditActive = isBulkEditActive,
                onClick = {
                    if (isBulkEditActive && onClickSelection != null) {
                        // This branch runs only when bulk edit is on and a selection handler
                        // exists. With bulk edit on but a null onClickSelection, the tap opens the
                        // series or detail below instead.
                        onClickSelection(item.id)
                    } else {
                        if (item.isSeries) {
                            // If onClickSeries is null, tapping a series row does nothing. A
                            // missing title is passed on as an empty string.
                            onClickSeries?.invoke(item.id, item.title.orEmpty())
                        } else {
                            // Non-series items are turned into a DetailEvent; onClickMovie is
                            // required, so this path always fires.
                            onClickMovie(item.toDetailEvent())
                        }
                    }
                },
                onClickMovieActions = onClickMovieActions,
            )
        }
    }
}

/**
 * Draws a single recording row, in order: the bulk-edit checkbox, the backdrop with its badge,
 * then the text column with a trailing icon. The row forwards taps to onClick and never decides
 * navigation itself.
 */
@Composable
internal fun RecordingItem(
    modifier: Modifier = Modifier,
    item: PvrItem,
    isBulkEditActive: Boolean,
    onClick: () -> Unit,
    onClickMovieActions: ((Content) -> Unit)? = null,
) {
    // The highlight depends only on item.isSelected, not on isBulkEditActive. A row stays
    // highlighted after bulk edit ends unless the caller clears the flag.
    val backgroundColor = if (item.isSelected) {
        Colors.gray_850_Dark
    } else {
        Color.Transparent
    }

    ClickableArea(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        onClick = onClick,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
    ) {
        // The checkbox slides in and out with bulk-edit mode, and its drawable switches between
        // checked and unchecked from isSelected.
        AnimatedVisibility(
            visible = isBulkEditActive,
        ) {
            Icon(
                painter = painterResource(
                    id = if (item.isSelected) R.drawable.ic_bulk_checked else R.drawable.ic_bulk_check
                ),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
            )
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            ItemBackdrop(
                url = item.backdropUrl.orEmpty(),
            )

            // The badge is drawn only for a non-null, non-empty URL. The TopStart Box stacks it
            // over the backdrop's top-left corner, inset by 4dp.
            if (item.profileIconUrl.orEmpty().isNotEmpty()) {
                ItemProfileIcon(
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            top = 4.dp,
                        ),
                    url = item.profileIconUrl.orEmpty(),
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column the width left after the trailing icon, so a long
            // title ellipsizes instead of pushing the icon out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                ItemText(text = item.title.orEmpty())

                // A null duration omits the line, but an empty string still takes up a blank line.
                item.duration?.let {
                    ItemDuration(duration = it)
                }

                ItemDescription(description = item.description)
            }

            when {
                // Series rows always get the chevron and never the more-info button, even when
                // onClickMovieActions is set. Non-series rows get no trailing control when
                // onClickMovieActions is null.
                item.isSeries -> {
                    ItemOpenEpisodesIcon()
                }

                onClickMovieActions != null -> {
                    ItemMoreInfoButton(
                        onClick = {
                            onClickMovieActions(item.content)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Joins the entries on one line with dividers between neighbours, so ["A", "B", "C"] draws A | B |
 * C with two dividers. An empty list draws an empty row.
 */
@Composable
private fun ItemDescription(
    description: List<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        description.forEachIndexed { index, item ->
            Text(
                text = item,
                color = Colors.textContent_descriptions_Dark,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 18.sp,
            )

            // lastIndex is size minus one, so no divider follows the final entry, and a single
            // entry gets no divider at all. Each divider has an 8dp gap on both sides.
            if (index < description.lastIndex) {
                Spacer(modifier = Modifier.width(8.dp))
                MetadataDivider(
                    height = 10.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

@Composable
private fun ItemProfileIcon(
    modifier: Modifier = Modifier,
    url: String,
) {
    // Crops the image into a 20dp circle and loads it straight from the URL string.
    AsyncImage(
        modifier = modifier
            .size(20.dp)
            .clip(CircleShape),
        model = url,
        contentDescription = "Profile icon",
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun ItemOpenEpisodesIcon() {
    // Shown only on series rows, as a hint that tapping opens the episodes.
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = "Open more",
        tint = Colors.inputs_placeholderIcon_Dark
    )
}

@Composable
private fun ItemBackdrop(
    url: String
) {
    val context = LocalContext.current

    // The height is capped at 65dp and the aspect ratio is 1.8, so the image is at most about
    // 117dp wide (65 × 1.8). A null backdropUrl arrives here as an empty string.
    AsyncImage(
        modifier = Modifier
            .heightIn(max = 65.dp)
            .aspectRatio(1.8f)
            .clip(RoundedCornerShape(12.dp)),
        model = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = "Backdrop",
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ItemText(
    text: String
) {
    // The title is kept to one unwrapped line and ellipsized at the width the weighted column
    // allows.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = Colors.textContent_headlines_Dark,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

@Composable
private fun ItemDuration(
    duration: String
) {
    // Styled like the description entries but forced to a single ellipsized line.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = duration,
        color = Colors.textContent_descriptions_Dark,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
