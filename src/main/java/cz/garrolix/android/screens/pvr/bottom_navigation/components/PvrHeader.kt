/*
 * Draws the header of the PVR screen from state read on the given view model: an optional
 * availability text with a toggle icon, an availability indicator, an animated hint panel, and a
 * row holding a filter dropdown and a more-actions button. The view model's isIndicatorHintVisible
 * value drives both the icon's expanded state and the hint panel, so one click handler keeps the
 * two in step. Filter and more-actions clicks are not handled here but passed to the caller's
 * callbacks.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garrolix.android.components.Dropdown

import cz.garrolix.android.components.compose.composable.ActionButton
import cz.garrolix.android.screens.pvr.bottom_navigation.PvrViewModel

import resources.figma.Colors

/**
 * The header fills the available width on the dark nav-bar background, starting 16dp below its top
 * edge.
 */
@Composable
fun PvrHeader(
    viewModel: PvrViewModel,
    onClickFilter: () -> Unit,
    onClickMoreActions: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Colors.navBars_bg_Dark)
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // # Text above availability indicator
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When availableText is null no text is drawn, and the toggle icon moves to the start
            // of the row.
            viewModel.availableText?.let {
                AvailableText(text = it)
            }
            // Remembering the lambda keyed on viewModel gives the icon the same onClick instance
            // across recompositions until the view model changes.
            ShowMoreIcon(
                expanded = viewModel.isIndicatorHintVisible,
                onClick = remember(viewModel) { { viewModel.indicatorHintClicked() } }
            )
        }

        // Both children align to the top start and overlap, drawn in order: the indicator is
        // offset 10dp down and the column below 30dp down, so the column is drawn over the
        // indicator where they meet.
        Box(contentAlignment = Alignment.TopStart) {

            // # Availability indicator
            AvailabilityIndicator(
                modifier = Modifier.padding(top = 10.dp),
                capacity = viewModel.capacity,
                segments = viewModel.segments,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // # Availability indicator more info
                AnimatedVisibility(visible = viewModel.isIndicatorHintVisible) {
                    // The panel receives the same segments as the indicator above, so its
                    // explanations match what the indicator shows.
                    IndicatorMoreInfo(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        stringProvider = viewModel.stringProvider,
                        segments = viewModel.segments
                    )
                }

                // # Filter and more action button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // Filter
                    Dropdown(
                        modifier = Modifier,
                        text = viewModel.filterButtonText,
                        onClick = onClickFilter
                    )

                    // More actions
                    Box(modifier = Modifier.weight(1f))
                    // The weighted Box before this takes the remaining width, which keeps the
                    // button at the row's end; when hidden it animates in and out instead of
                    // vanishing.
                    AnimatedVisibility(visible = viewModel.isActionsButtonVisible) {
                        ActionButton(
                            onClick = onClickMoreActions,
                            backgroundColor = Colors.buttons_secondary_Dark,
                            painter = painterResource(id = viewModel.actionsButtonIcon)
                        )
                    }
                }

            }
        }
    }
}
