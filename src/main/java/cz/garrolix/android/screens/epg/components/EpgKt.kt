/*
 * Draws a program guide grid inside a two-dimensional MinaBox: program cells are placed by time
 * along x and by channel row along y, with a channel column pinned on x, an hour timeline pinned
 * on y and a corner cell pinned on both. Epg collects the view model's flows, works out the
 * live-time x position, and passes plain values to four MinaBoxScope extensions. Each extension
 * registers items with absolute pixel positions that share one vertical origin: the timeline sits
 * at epgTimelinePositionYPx and channel rows start just below its height. Once timeline hours
 * exist and the box state has a translation, the view snaps to the view model's target x.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.garrolix.android.extensions.pxToDp
import cz.garrolix.android.R
import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.components.compose.layout.minabox.MinaBoxItem
import cz.garrolix.android.components.compose.layout.minabox.MinaBox
import cz.garrolix.android.components.compose.layout.minabox.MinaBoxScope
import cz.garrolix.android.components.compose.layout.minabox.MinaBoxState
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.epg.EpgViewModel
import cz.garrolix.android.screens.epg.wrapper.EpgNode
import cz.garrolix.android.screens.epg.wrapper.EpgNodeBatch
import cz.garrolix.android.screens.epg.wrapper.EpgTimelineHourItem
import org.joda.time.DateTime

/**
 * Value given to globalLiveX when the last live time falls before the start of the selected day.
 */
const val NO_LIVE = -1f

@Composable
fun Epg(
    modifier : Modifier = Modifier,
    state : MinaBoxState,
    viewModel : EpgViewModel,
    screenWidthPx : Float,
    scrollYPx : Float,
    selectedDayTime : DateTime,
) {
    // The darker brand color is used for the past side of the live position and the lighter one
    // for the future side.
    val colorLivePrimary = colorResource(id = R.color.brand_darker)
    val colorLiveSecondary = colorResource(id = R.color.brand)

    // Each collected flow is read during composition, so any emission recomposes Epg and rebuilds
    // the item groups with the new values.
    val channels = viewModel.channels.collectAsState()

    val timelineHours = viewModel.timelineHours.collectAsState()

    val programBatch = viewModel.programs.collectAsState()

    val hourWidthPx = viewModel.hourWidthPx.collectAsState()
    val channelWidthPx = viewModel.channelWidthPx.collectAsState()

    val channelLogoSize = viewModel.channelLogoSize.collectAsState()
    val channelHeightPx = viewModel.channelHeightPx.collectAsState()

    val programTextMarginStart = viewModel.programTextMarginStart.collectAsState()
    val programTextMarginVertical = viewModel.programTextMarginVertical.collectAsState()
    val programTitleSize = viewModel.programTitleSize.collectAsState()

    val lastLiveTime = viewModel.lastLiveMs.collectAsState()

    // Maps live milliseconds since local midnight to a grid x, offset by the channel column. With
    // an hour width of 300 px, live time at 02:30 and a column of 200 px, this gives 9_000_000 *
    // 300 / 3_600_000 + 200 = 950 px. The keys make it recompute when the zoom, live time, day or
    // column width changes.
    val globalLiveX = remember(hourWidthPx.value, lastLiveTime.value, selectedDayTime.millis, channelWidthPx.value) {
        // The result is negative when the live time lies on a day earlier than the selected one,
        // which leads to NO_LIVE below.
        val timeLive = lastLiveTime.value - selectedDayTime.withTimeAtStartOfDay().millis
        // hour width spread over the milliseconds of one hour
        mutableFloatStateOf(
            if (timeLive < 0) NO_LIVE else timeLive * (hourWidthPx.value / 3_600_000f) + channelWidthPx.value
        )
    }

    // True while the total height of all rows exceeds the render offset plus the vertical scroll,
    // less the timeline's top and height. When it is true, the box gets toolbar padding and a top
    // render offset.
    val showOffset = remember(channels.value.size, channelHeightPx.value, scrollYPx) {
        derivedStateOf {
            channels.value.size * channelHeightPx.value > epgRenderOffsetPx + scrollYPx - epgTimelinePositionYPx - epgTimelineHeightPx
        }
    }

    // A dummy batch switches the background, turns on the shimmer and makes every program cell a
    // placeholder.
    val isDummy = programBatch.value is EpgNodeBatch.Dummy

    // The caller's modifier is appended after the width, background and shimmer modifiers.
    MinaBox(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = if (!isDummy) epgContentBackColor else epgDummyContentBackColor)
            .shimmerAnimation(isDummy)
            .then(modifier),
        state = state,
        contentPadding = PaddingValues(top = if (showOffset.value) toolbarHeightDp else 0.dp),
        topOffsetPx = if (showOffset.value) epgRenderOffsetPx else 0f
    ) {
        // Every group is given the same channelWidthPx, so program and timeline cells start
        // exactly at the right edge of the channel column.
        programs(
            state = state,
            nodes = programBatch.value.nodes,
            updateTime = lastLiveTime.value,
            open = viewModel::openEvent,
            liveGlobalX = globalLiveX.floatValue,

            hourWidthPx = hourWidthPx.value,
            channelWidthPx = channelWidthPx.value,
            channelHeightPx = channelHeightPx.value,

            textMarginHorizontal = programTextMarginStart.value,
            textMarginVertical = programTextMarginVertical.value,

            titleSize = programTitleSize.value,

            pastLiveColor = colorLivePrimary,
            futureLiveColor = colorLiveSecondary,
            isDummy = isDummy
        )
        channels(
            channelList = channels.value,
            logoSize = channelLogoSize.value,
            channelWidthPx = channelWidthPx.value,
            channelHeightPx = channelHeightPx.value,
            play = viewModel::playChannel
        )
        timeline(
            hours = timelineHours.value,
            channelWidthPx = channelWidthPx.value,
            hourWidthPx = hourWidthPx.value
        )
        topCorner(
            channelWidthPx = channelWidthPx.value
        )
    }

    // The derived state re-reads both conditions on its own, so no remember keys are needed. The
    // effect is keyed on the boolean, so the snap runs each time it turns true.
    val readySetInitPosition = remember {
        derivedStateOf { timelineHours.value.isNotEmpty() && state.translate != null }
    }
    LaunchedEffect(readySetInitPosition.value) {
        if (readySetInitPosition.value) {
            val targetX = viewModel.getTargetPositionX(screenWidthPx)
            state.snapTo(targetX)
        }
    }
}

/**
 * Program cells are positioned from each node's precomputed positionX, widthPx and channelIndex.
 * The key includes channelWidthPx, so a column width change gives every cell a new key.
 */
private fun MinaBoxScope.programs(
    state: MinaBoxState,
    nodes: List<EpgNode>,
    updateTime : Long,
    open : (String, String) -> Unit,
    liveGlobalX: Float,

    hourWidthPx : Float,
    channelWidthPx : Float,
    channelHeightPx : Float,
    textMarginHorizontal: Dp,
    textMarginVertical: Dp,
    titleSize: TextUnit,

    pastLiveColor: Color,
    futureLiveColor: Color,
    isDummy: Boolean,
) {
    items(
        itemCount = nodes.size,
        boxedItem = { index ->
            with(nodes[index]) {
                // For example, with a column of 200 px, positionX of 750 and channelIndex 3, the
                // cell sits at x = 950 and three row heights below the timeline's bottom edge.
                MinaBoxItem(
                    x = channelWidthPx + positionX,
                    y = epgTimelineHeightPx + epgTimelinePositionYPx + channelIndex * channelHeightPx,

                    width = widthPx,
                    height = channelHeightPx
                )
            }
        },
        key = {
            nodes[it].listKey + "_" + channelWidthPx
        }
    ) {
        if (!isDummy)
            with(nodes[it]) {
                // The cell's left edge is read once from the position provider. It is read again
                // only when the hour or column width changes, not on scroll.
                val startXProgram = remember(hourWidthPx, channelWidthPx) {
                    mutableFloatStateOf(
                        state.positionProvider.getOffset(it, Alignment.CenterStart).x.toFloat()
                    )
                }

                // Measures how far the visible left edge, meaning the scroll translation plus the
                // column width, lies inside this cell. With startX 1000, width 400, translate.x
                // 1100 and a column of 200, liveX is 1300, which gives 300.
                val progressX = remember(hourWidthPx, channelWidthPx, widthPx) {
                    derivedStateOf {
                        val startX = startXProgram.floatValue
                        val liveX = state.translate?.let { t -> t.x + channelWidthPx } ?: -1f

                        // The first branch also covers a missing translation, since -1 is then
                        // never past the start. A liveX beyond the cell end also yields null.
                        if (liveX <= startX) null
                        else if (liveX <= startX + widthPx && startX <= liveX) liveX - startX
                        else null
                    }
                }


                // EpgNode gets both the global live x and the cell's own start x, so it can place
                // the live boundary relative to the cell. Null title and description are shown as
                // empty text.
                EpgNode(
                    title = title ?: "",
                    description = description ?: "",
                    isRecorded = false,

                    start = startTimeMs,
                    duration = durationMs,

                    end = updateTime,
                    progressPx = liveGlobalX,
                    offsetPx = startXProgram.floatValue,

                    textMarginHorizontal = textMarginHorizontal,
                    titleMarginVertical = textMarginVertical,
                    titleSize = titleSize,

                    pastLiveColor = pastLiveColor,
                    futureLiveColor = futureLiveColor,
                    textInnerOffset = progressX.value,

                    modifier = Modifier
                        .fillMaxSize()
                        .padding(epgProgramMargins),

                    open = { open(id, channelId) },
                )
            }
        else DummyEpgNode(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),

            horizontalPadding = textMarginHorizontal,
            verticalGap = textMarginVertical.value.dpToPx,

            textSize = titleSize
        )
    }
}

/**
 * The channel column sits at x = 0 and is sticky on x. Its row y uses the same formula as the
 * program cells, so logos line up with their rows. Items are keyed by channel id, and a tap hands
 * the whole Channel to play.
 */
private fun MinaBoxScope.channels(
    channelList: List<Channel>,
    logoSize: Dp,
    channelWidthPx : Float,
    channelHeightPx : Float,
    play: (Channel) -> Unit,
) {
    items(
        itemCount = channelList.size,
        boxedItem = {
            MinaBoxItem(
                x = 0f,
                y = epgTimelinePositionYPx + epgTimelineHeightPx + it * channelHeightPx,

                width = channelWidthPx,
                height = channelHeightPx,

                stickyX = true
            )
        },
        key = { channelList[it].id }
    ) {
        with(channelList[it]) {
            EpgChannel(
                modifier = Modifier
                    .width(channelWidthPx.pxToDp())
                    .height(channelHeightPx.pxToDp()),

                title = title,
                logoUrl = logoUrl,
                logoSize = logoSize,

                play = { play(this@with) }
            )
        }
    }
}

/**
 * Lays out one cell per timeline hour, sticky on y so the hours stay at the top during vertical
 * scrolling. Since the index is always below hours.size, the modulo leaves it unchanged: index 2
 * with an hour width of 300 and a column of 200 gives x = 800.
 */
private fun MinaBoxScope.timeline(
    hours: List<EpgTimelineHourItem>,
    channelWidthPx : Float,
    hourWidthPx : Float,
) {
    items(
        itemCount = hours.size,
        boxedItem = {
            MinaBoxItem(
                x = channelWidthPx + it % hours.size * hourWidthPx,
                y = epgTimelinePositionYPx,

                width = hourWidthPx,
                height = epgTimelineHeightPx,

                stickyY = true
            )
        },
        key = {
            hours[it].id
        }
    ) {
        TimelineItem(text = hours[it].text)
    }
}

/**
 * Registers a single corner item without a key.
 */
private fun MinaBoxScope.topCorner(
    channelWidthPx : Float
) {
    // The corner cell, sticky on both axes, covers the corner where the channel column meets the
    // timeline. It is wider than the column by epgTopCornerWidthOffsetPx.
    items(
        itemCount = 1,
        boxedItem = {
            MinaBoxItem(
                x = 0f,
                y = epgTimelinePositionYPx,

                width = channelWidthPx + epgTopCornerWidthOffsetPx,
                height = epgTimelineHeightPx,

                stickyX = true,
                stickyY = true
            )
        }
    ) { TopLeftCorner() }
}
