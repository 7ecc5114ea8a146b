/*
 * Loads a detail content's seasons and refreshes episode tabs for one chosen season. It returns
 * without change when there are no sub-items, no unique nodes, or no season with both an id and a
 * title. A single season splits its episodes into playable and unplayable tabs, while several
 * seasons yield one tab carrying the season list.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

internal suspend fun DetailViewModel.loadSeasons(
    detailContent: Content,
    selectedSeasonId: String?
) {
    val subItems = detailContent.subItems ?: return
    val uniqueNodes = subItems.uniqueNodes ?: return
    val items = uniqueNodes.mapNotNull { content ->
        content.id?.let { id ->
            content.anyTitle?.let { title ->
                DetailTab.Episodes.Season(id, title)
            }
        }
    }
    if (items.isEmpty()) return

    // An explicit season id wins. Otherwise the season already selected in the current episodes
    // tab is kept.
    val currentSelectionId = selectedSeasonId ?: getEpisodesTab()?.selectedSeason?.id

    // If no season matches, the first is used. For example, seasons [a, b] with current id c
    // selects a.
    val selectedSeason = items
        .firstOrNull { item -> item.id == currentSelectionId }
        ?: items
        .firstOrNull() ?: return

    val episodes = getSeasonEpisodes(selectedSeason.id)
    val defaultTitle = stringProvider.tr(
        Translation.EPISODES
    )
    if (items.size == 1) {
        // single season
        val available = mutableListOf<Content>()
        val unavailable = mutableListOf<Content>()
        episodes.forEach {
            // Episodes whose availability is null count as unavailable.
            if (it.availability?.canBePlayed(timeInfo) == true) {
                available += it
            } else {
                unavailable += it
            }
        }

        if (available.isNotEmpty()) {
            updateEpisodeTab(true, defaultTitle, available)
        }
        if (unavailable.isNotEmpty()) {
            updateEpisodeTab(
                false,
                stringProvider.tr(Translation.DETAIL_UNAVAILABLE_EPISODES),
                unavailable
            )
        }
    } else {
        // multiple seasons
        updateEpisodeTab(true, defaultTitle, episodes, items, selectedSeason)
    }
}
