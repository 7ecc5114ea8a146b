/*
 * Builds a no-argument click handler for an episode backdrop that passes the episode's content and
 * the current availability state to backdropOnClick.
 */
package cz.garrolix.android.screens.detail.base.screens.detail.tabs

import androidx.compose.runtime.MutableState

import cz.garrolix.android.components.view.AvailabilityState
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

/**
 * The delegate's value is read when the handler runs, not when it is built, so a click sees the
 * latest state, which may be null.
 */
@Suppress("FunctionName")
fun EpisodesItemsEpisodesBackdropClick(
    backdropOnClick: (Content, AvailabilityState?) -> Unit,
    episode: DetailTab.EpisodeList.Item,
    availabilityStateDelegate: MutableState<AvailabilityState?>
): () -> Unit = {
    backdropOnClick(
        episode.content,
        availabilityStateDelegate.value
    )
}
