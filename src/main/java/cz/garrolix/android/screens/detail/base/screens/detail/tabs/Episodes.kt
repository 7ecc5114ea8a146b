/*
 * Builds an episode list for a detail tab in Jetpack Compose. A LazyListScope extension emits one
 * row per episode. For each row it remembers an availability state and availability view data from
 * the view model, wraps both click callbacks, and hands everything to the private Episode
 * composable. Each row has a rounded thumbnail with stacked layers: the backdrop image, a gradient
 * with the episode number and action icon, an optional unavailable overlay and an optional
 * bottom-left action icon. Metadata sits beside the thumbnail and an optional description sits
 * below it. A thumbnail tap goes to the backdrop callback only when the state allows clicks, while
 * the metadata and the description both open more info.
 */
package cz.garrolix.android.screens.detail.base.screens.detail.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garrolix.android.components.ClickableArea
import com.garrolix.android.extensions.clickableRipple
import cz.garrolix.android.R
import cz.garrolix.android.app_common.util.AvailabilityViewData
import cz.garrolix.android.components.compose.composable.AvailabilityOverlay
import cz.garrolix.android.components.compose.composable.ItemMoreInfoIcon
import cz.garrolix.android.components.view.AvailabilityState
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.components.DetailDivider
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab
import resources.figma.Colors

/**
 * Shared inset for the action icon in EpisodeNumber and for the separately aligned AvailableIn
 * icon in Episode, so both land on the same spot near the bottom-start corner.
 */
internal val listItemIconPadding = Modifier
    .padding(
        start = 4.dp,
        bottom = 4.dp,
    )

private const val OVERLAY_OPACITY = 0.6f
/**
 * Alpha for the metadata column whenever the state is not Available, so unplayable episodes show
 * their text at 70% opacity.
 */
private const val METADATA_OPACITY = 0.7f
/**
 * The description is cut with an ellipsis after two lines.
 */
private const val DESCRIPTION_MAX_LINES = 2

/**
 * scheduledProgramIds is read only as a remember key, so a change in that list makes every visible
 * row recompute its availability state. selectedSeason supplies the id passed to the more-info
 * callback, or null when no season is selected.
 */
internal fun LazyListScope.itemsEpisodes(
    items: List<DetailTab.EpisodeList.Item>,
    viewModel: DetailViewModel,
    backdropOnClick: (content: Content, availabilityState: AvailabilityState) -> Unit,
    moreInfoOnClick: (viewModel: DetailViewModel, content: Content, param: String?) -> Unit,
    scheduledProgramIds: List<String>,
    selectedSeason: DetailTab.Episodes.Season?,
) {
    // Items are keyed by id, and lazy lists require unique keys, so duplicate episode ids in the
    // list are an error. The index is used only to choose the top padding.
    itemsIndexed(items = items, key = { _, item -> item.id }) { index, episode ->
        val availabilityState =
            remember(episode.availability, scheduledProgramIds) {
                // The holder is recreated when the availability or the scheduled ids change,
                // rather than updated in place. The state is computed from the content with the
                // view model's notification utils.
                mutableStateOf(
                    viewModel.shadowOverlayUtils.setupShadowOverlayCompose(
                        episode.content,
                        viewModel.notificationUtils,
                    ),
                )
            }
        // Keyed only on availability, so a change in scheduledProgramIds alone leaves this view
        // data as it was.
        val availabilityViewDataState =
            remember(episode.availability) {
                mutableStateOf(viewModel.availabilityViewDataUtil.getData(episode.content))
            }
        // Reads availabilityState.value at click time, not at composition time. It is keyed on the
        // holder object, so a recreated holder also yields a new lambda.
        val onClick =
            remember(backdropOnClick, episode, availabilityState) {
                {
                    backdropOnClick(
                        episode.content,
                        availabilityState.value,
                    )
                }
            }
        // The id passed here is null when no season is selected.
        val onMoreInfoClick =
            remember(moreInfoOnClick, viewModel, episode, selectedSeason) {
                { moreInfoOnClick(viewModel, episode.content, selectedSeason?.id) }
            }

        Episode(
            index = index,
            episode = episode,
            availabilityState = availabilityState.value,
            data = availabilityViewDataState.value,
            onClick = onClick,
            onMoreInfoClick = onMoreInfoClick,
        )
    }
}

/**
 * Secondary-coloured button showing a one-line title followed by an arrow icon. The caller decides
 * what a click does.
 */
@Composable
fun SelectSeasonButton(
    title: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Colors.buttons_secondary_Dark),
        contentPadding =
            PaddingValues(
                start = 10.dp,
                end = 8.dp,
            ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = Colors.buttons_link_Dark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 20.sp,
                maxLines = 1,
            )
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.ic_detail_arrow),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun Episode(
    index: Int,
    episode: DetailTab.EpisodeList.Item,
    availabilityState: AvailabilityState,
    data: AvailabilityViewData,
    onClick: () -> Unit,
    onMoreInfoClick: () -> Unit,
) {
    // The two top paddings add up: the first episode gets 8 + 8 = 16dp above it, and each later
    // one gets 8 + 12 = 20dp.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .padding(
                    top = if (index == 0) 8.dp else 12.dp,
                ),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Fixed 117x65dp thumbnail size, shared by the box and the image. The overlay below
            // repeats the same numbers.
            val imageModifier = Modifier.size(117.dp, 65.dp)
            // Clipping comes before the ripple so the ripple stays inside the rounded corners.
            // Clicks are ignored when the state is not clickable.
            Box(
                modifier =
                    imageModifier
                        .clip(RoundedCornerShape(12.dp))
                        .clickableRipple(
                            enabled = availabilityState.isClickable,
                            onClick = onClick,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                EpisodeImage(
                    modifier = imageModifier,
                    backdropUrl = episode.backdropUrl,
                )
                // Drawn after the image, so its full-size gradient, number and icon sit on top of
                // the picture.
                EpisodeNumber(
                    number = episode.episodeNumber,
                    availabilityState = availabilityState,
                )
                // The overlay is shown only for NotAvailable view data and covers the whole
                // thumbnail.
                if (data is AvailabilityViewData.NotAvailable) {
                    AvailabilityOverlay(
                        width = 117.dp,
                        height = 65.dp,
                        data = data,
                    )
                }
                // For AvailableIn, the icon inside EpisodeNumber is made invisible and drawn again
                // here. Because this copy comes after the overlay, it stays visible above it.
                if (availabilityState is AvailabilityState.AvailableIn) {
                    ListItemActionIcon(
                        modifier = listItemIconPadding.align(Alignment.BottomStart),
                        availabilityState = availabilityState,
                    )
                }
            }
            ClickableArea(
                modifier = Modifier.padding(start = 12.dp),
                onClick = onMoreInfoClick,
            ) {
                // Only an Available state counts as available here. AvailableIn, Unavailable and
                // Purchasable episodes all get dimmed metadata.
                EpisodeMetadata(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    title = episode.title,
                    isRecorded = episode.isRecorded,
                    channelTitle = episode.channelTitle,
                    startDate = episode.startDate,
                    duration = episode.duration,
                    available = availabilityState is AvailabilityState.Available,
                )
                // The trailing icon takes no callback of its own. Tapping anywhere in this area,
                // icon included, runs onMoreInfoClick.
                if (episode.isMoreActionsVisible) {
                    Spacer(Modifier.width(16.dp))
                    ItemMoreInfoIcon()
                }
            }
        }
        // Without a description no text row is added. When one is present, tapping it also opens
        // more info.
        if (episode.description != null) {
            EpisodeDescription(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = episode.description,
                onClick = onMoreInfoClick,
            )
        }
    }
}

@Composable
private fun EpisodeDescription(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    ClickableArea(
        modifier = modifier,
        onClick = onClick,
    ) {
        Text(
            modifier =
                Modifier
                    .fillMaxWidth(),
            text = text,
            color = Colors.textContent_descriptions_Dark,
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = DESCRIPTION_MAX_LINES,
        )
    }
}

@Composable
fun EpisodeNumber(
    number: String?,
    availabilityState: AvailabilityState,
) {
    // Vertical gradient from fully transparent at the top to 40% black at the bottom, so the white
    // number stays readable. The content aligns to the bottom with the shared inset.
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush =
                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    Color.Black.copy(alpha = 0f),
                                    Color.Black.copy(alpha = 0.4f),
                                ),
                        ),
                ).then(listItemIconPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // For AvailableIn the icon is hidden with alpha 0 rather than removed, so it keeps its
        // place and the number does not shift. The visible copy is drawn by Episode.
        ListItemActionIcon(
            modifier = Modifier.alpha(if (availabilityState is AvailabilityState.AvailableIn) 0f else 1f),
            availabilityState = availabilityState,
        )
        if (number != null) {
            Text(
                text = number,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun ListItemActionIcon(
    modifier: Modifier = Modifier,
    availabilityState: AvailabilityState,
) {
    // Chooses the icon by state: play for Available, the unavailable icon for Unavailable or
    // Purchasable, and remove-notify or set-notify for a plannable AvailableIn depending on
    // whether it is already planned. As an expression, the when must cover every state.
    val notifyIcon: Int =
        when (availabilityState) {
            is AvailabilityState.Available ->
                R.drawable.ic_episode_play
            is AvailabilityState.Unavailable, is AvailabilityState.Purchasable ->
                R.drawable.ic_episode_unavailable
            is AvailabilityState.AvailableIn ->
                if (availabilityState.canBePlanned) {
                    if (availabilityState.isPlanned) {
                        R.drawable.ic_episode_remove_notify
                    } else {
                        R.drawable.ic_episode_set_notify
                    }
                } else {
                    // An AvailableIn that cannot be planned leaves the composable early, so no
                    // image is emitted at all.
                    return
                }
        }
    Image(
        modifier = modifier.size(20.dp),
        painter = painterResource(notifyIcon),
        contentDescription = null,
    )
}

@Composable
private fun EpisodeImage(
    modifier: Modifier,
    backdropUrl: String?,
) {
    val context = LocalContext.current
    // Coil loads the backdrop with a crossfade. Crop fills the fixed thumbnail size, trimming any
    // overflow instead of letterboxing.
    AsyncImage(
        modifier = modifier,
        model =
            ImageRequest
                .Builder(context)
                .data(backdropUrl)
                .crossfade(true)
                .build(),
        contentDescription = "Episode image",
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun EpisodeMetadata(
    modifier: Modifier = Modifier,
    title: String,
    isRecorded: Boolean,
    channelTitle: String?,
    startDate: String?,
    duration: String?,
    available: Boolean,
) {
    // The alpha applies to the whole column, record flag included.
    Column(
        modifier =
            modifier.alpha(
                if (available) {
                    1f
                } else {
                    METADATA_OPACITY
                },
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title takes the remaining width and is cut to one line, so the record flag stays
        // visible at the end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Colors.textContent_headlines_Dark,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (isRecorded) {
                RecordFlag()
            }
        }
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Date and duration appear only when present. The divider appears only when both are
            // present: with only a date, just the date is shown.
            if (startDate != null) {
                EpisodeMetadataText(text = startDate)
            }
            if (startDate != null && duration != null) {
                DetailDivider()
            }
            if (duration != null) {
                EpisodeMetadataText(text = duration)
            }
        }
        // The channel line is left out entirely when no channel title is given.
        if (channelTitle != null) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                EpisodeMetadataText(text = channelTitle)
            }
        }
    }
}

/**
 * 20dp recorded marker. Unlike the other icons here, it carries a content description.
 */
@Composable
fun RecordFlag() {
    Image(
        modifier = Modifier.size(20.dp),
        painter = painterResource(R.drawable.ic_recorded),
        contentDescription = "Recorded",
    )
}

/**
 * Shared style for secondary metadata lines: 12sp, one line, ending in an ellipsis when too long.
 */
@Composable
private fun EpisodeMetadataText(text: String) {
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
