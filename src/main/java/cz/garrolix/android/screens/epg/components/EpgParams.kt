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

val EpgToolbarColor = Colors.Gray_900_Dark
val EpgContentBackColor = Colors.Gray_950_Dark
val EpgDummyContentBackColor = Colors.Gray_800_Dark
val EpgProgramMargins = 2.dp
val EpgHourWidthPx = 200.dp.dpToPx
val EpgChannelVerticalMargin = 2.dp
val EpgChannelStartMargin = 2.dp
val EpgChannelEndMargin = 4.dp
val EpgTopCornerWidthOffsetPx = 4.dp.dpToPx
val EpgDayPickerHeight = TAB_SWITCHER_TAB_HEIGHT
val EpgTimelineHeightPx = 28.dp.dpToPx
/**
 * The timeline sits right below the toolbar and day picker; their dp heights are summed before
 * conversion.
 */
val EpgTimelinePositionYPx = (toolbarHeightDp + EpgDayPickerHeight).dpToPx
val EpgRenderOffsetPx = toolbarHeightPx * 2
val EpgProgramTitleSizeDefault = 14.sp
val EpgProgramTitleSizeSmall = 12.sp
val EpgProgramDescriptionSizeDefault = 12.sp
val EpgProgramTextMarginVerticalDefault = 6.dp
val EpgProgramTextMarginVerticalSmall = 2.dp
val EpgProgramTextMarginStartDefault = 12.dp
val EpgProgramTextMarginStartSmall = 8.dp
val EpgChannelLogoSizeDefault = 40.dp
val EpgChannelLogoSizeSmall = 32.dp
/**
 * Channel widths stay in dp while channel heights below are in pixels.
 */
val EpgChannelWidthDefault = 72.dp
val EpgChannelWidthSmall = 52.dp
val EpgChannelHeightDefault = 64.dp.dpToPx
val EpgChannelHeightSmall = 46.dp.dpToPx
val EpgMinProgramWidthThreshold = 26.dp.dpToPx

/**
 * Solid over the first 90% of the width, then fading to fully transparent at the end edge.
 */
val EpgVerticalGradient = Brush.horizontalGradient(
    0f to EpgContentBackColor,
    0.9f to EpgContentBackColor,
    1f to EpgContentBackColor.copy(alpha = 0.0f)
)

/**
 * Fades in over the first 20% and out over the last 20%, black in between.
 */
val EpgDayPickerGradient = Brush.horizontalGradient(
    0f to Color.Transparent,
    0.2f to Color.Black,
    0.8f to Color.Black,
    1f to Color.Transparent
)
