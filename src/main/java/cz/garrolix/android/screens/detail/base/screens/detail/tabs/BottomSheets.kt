/*
 * Shows a modal bottom sheet listing the seasons of a detail screen and lets the user pick one.
 * SeasonPicker owns the sheet state and drives it from isVisible, while the private
 * BottomSheetList draws the rows and marks the active season. A tap reports the season id and then
 * asks for dismissal. Closing only reaches the caller through onDismiss, and the sheet stays
 * composed until the caller turns isVisible false.
 */
package cz.garrolix.android.screens.detail.base.screens.detail.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.ClickableArea

import cz.garrolix.android.R
import cz.garrolix.android.components.compose.composable.BottomSheetDivider
import cz.garrolix.android.components.compose.composable.BottomSheetListSeparator
import cz.garrolix.android.components.compose.composable.BottomSheetTitle
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

import resources.figma.Colors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonPicker(
    title: String,
    isVisible: Boolean,
    seasons: List<DetailTab.Episodes.Season>,
    activeSeasonId: String?,
    onClick: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true makes show() open the sheet to full height instead of stopping
    // at a half-expanded state.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The same radius rounds only the two top corners, because RoundedCornerShape leaves the unset
    // bottom corners square.
    val shape = dimensionResource(R.dimen.detail_corner_radius)

    AnimatedVisibility(isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = Colors.modals_bg_Dark.copy(alpha = 1f),
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = shape, topEnd = shape),
            contentColor = Color.White,
            scrimColor = Colors.modals_screenCover_Dark,
            dragHandle = {},
            modifier = Modifier.wrapContentHeight(),
        ) {
            // navigationBarsPadding keeps the last row above the system navigation bar.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 18.dp)
            ) {
                BottomSheetTitle(title)
                BottomSheetDivider()
                BottomSheetList(
                    seasons = seasons,
                    activeSeasonId = activeSeasonId,
                    onClick = {
                        onClick(it)
                        onDismiss()
                    },
                )
            }
        }
    }

    // Keyed on isVisible, the effect restarts on every change. show() and hide() suspend while the
    // sheet animates, so a new value cancels the running call and starts the opposite one.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

@Composable
private fun BottomSheetList(
    seasons: List<DetailTab.Episodes.Season>,
    activeSeasonId: String?,
    onClick: (String) -> Unit,
) {
    // The padding comes before clip and background, so the rounded panel is inset 16dp from the
    // sides and 18dp below the divider.
    Box(
        Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 18.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Colors.actions_main_Dark)
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are keyed by season id, so ids must be unique because LazyColumn throws on
            // duplicate keys.
            itemsIndexed(
                items = seasons,
                key = { _, item -> item.id }
            ) { index, season ->
                if (index > 0) {
                    BottomSheetListSeparator()
                }

                ClickableArea(
                    onClick = { onClick(season.id) },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 13.dp)
                ) {
                    Text(
                        text = season.title,
                        color = Colors.textContent_headlines_Dark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 24.sp,
                        modifier = Modifier.weight(1f),
                    )

                    // A null activeSeasonId matches no season, so in that case no row shows the
                    // icon.
                    if (season.id == activeSeasonId) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_detail_season_selected),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }
    }
}
