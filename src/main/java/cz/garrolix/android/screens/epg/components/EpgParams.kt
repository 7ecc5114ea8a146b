/*
 * Holds the shared colour, size and brush constants for the EPG screen, with Default and Small
 * pairs giving two size variants. Several values are converted from dp to pixels with dpToPx,
 * including some without a Px suffix.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.common.util.dpToPx
import cz.garrolix.android.components.compose.composable.TAB_SWITCHER_TAB_HEIGHT
import cz.garrolix.android.screens.add_device.components.toolbarHeightDp
import cz.garrolix.android.screens.add_device.components.toolbarHeightPx

import resources.figma.Colors

val epgToolbarColor = Colors.Gray_900_Dark
val epgContentBackColor = Colors.Gray_950_Dark
val epgDummyContentBackColor = Colors.Gray_800_Dark
val epgProgramMargins = 2.dp
val epgHourWidthPx = 200.dp.dpToPx
val EpgChannelVerticalMargin = 2.dp
val EpgChannelStartMargin = 2.dp
val EpgChannelEndMargin = 4.dp
val epgTopCornerWidthOffsetPx = 4.dp.dpToPx
val EpgDayPickerHeight = TAB_SWITCHER_TAB_HEIGHT
val epgTimelineHeightPx = 28.dp.dpToPx
/**
 * The toolbar and day picker heights are added in dp and then converted to pixels once, which
 * places the timeline directly below both.
 */
val epgTimelinePositionYPx = (toolbarHeightDp + EpgDayPickerHeight).dpToPx
val epgRenderOffsetPx = toolbarHeightPx * 2
val epgProgramTitleSizeDefault = 14.sp
val epgProgramTitleSizeSmall = 12.sp
val epgProgramDescriptionSizeDefault = 12.sp
val epgProgramTextMarginVerticalDefault = 6.dp
val epgProgramTextMarginVerticalSmall = 2.dp
val epgProgramTextMarginStartDefault = 12.dp
val epgProgramTextMarginStartSmall = 8.dp
val epgChannelLogoSizeDefault = 40.dp
val epgChannelLogoSizeSmall = 32.dp
val epgChannelWidthDefault = 72.dp
val epgChannelWidthSmall = 52.dp
/**
 * These heights are in pixels, unlike the channel widths above, which stay in dp.
 */
val epgChannelHeightDefault = 64.dp.dpToPx
val epgChannelHeightSmall = 46.dp.dpToPx
val epgMinProgramWidthThreshold = 26.dp.dpToPx

/**
 * The colour is solid for the first 90% of the width and then fades to fully transparent at the
 * right edge.
 */
val EpgVerticalGradient = Brush.horizontalGradient(
    0f to epgContentBackColor,
    0.9f to epgContentBackColor,
    1f to epgContentBackColor.copy(alpha = 0.0f)
)

/**
 * The colour is transparent at both ends and opaque black from 20% to 80% of the width, with a
 * ramp over each outer fifth.
 */
val epgDayPickerGradient = Brush.horizontalGradient(
    0f to Color.Transparent,
    0.2f to Color.Black,
    0.8f to Color.Black,
    1f to Color.Transparent
)
