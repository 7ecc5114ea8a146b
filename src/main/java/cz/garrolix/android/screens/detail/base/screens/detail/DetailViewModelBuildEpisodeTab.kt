/*
 * Builds an episode tab from contents and passes it to the view model's updateTab. Each content
 * with a non-null id becomes one item, and contents without an id are dropped.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import cz.garrolix.android.common.util.getAsNotEmpty
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

internal suspend fun DetailViewModel.buildEpisodeTab(
    contents: List<Content>,
    available: Boolean,
    title: String,
    seasons: List<DetailTab.Episodes.Season>?,
    selectedSeason: DetailTab.Episodes.Season?
) {

    val items = mutableListOf<DetailTab.EpisodeList.Item>()
    // The title uses the show's short title, then the content title, then an empty string. More
    // actions are visible when there is a non-empty description or at least one short action.
    contents.forEach { content ->
        content.id?.let { id ->
            items.add(
                DetailTab.EpisodeList.Item(
                    id = id,
                    title = content.showMeta?.shortTitle ?: content.title ?: "",
                    description = content.description.getAsNotEmpty(),
                    backdropUrl = content.backdrop?.url,
                    availability = content.availability,
                    episodeNumber =
                    content.showMeta?.formatSeasonEpisodeNumber(stringProvider),
                    isRecorded = content.recordingMeta != null,
                    channelTitle = content.channelTitle,
                    startDate = content.getMetaStartDateFormatted("dd. MM. HH:mm"),
                    duration = content.getDurationAsString(stringProvider),
                    isMoreActionsVisible = content.description.getAsNotEmpty() != null ||
                            !content.shortActions.isNullOrEmpty(),
                    content = content
                )
            )
        }
    }
    // Seasons and the selected season go only into the available variant. When available is false
    // they are ignored.
    val tab = if (available) {
        DetailTab.Episodes(
            title = title,
            items = items,
            seasons = seasons,
            selectedSeason = selectedSeason
        )
    } else
        DetailTab.UnavailableEpisodes(
            title = title,
            items = items
        )
    updateTab(tab)
}
