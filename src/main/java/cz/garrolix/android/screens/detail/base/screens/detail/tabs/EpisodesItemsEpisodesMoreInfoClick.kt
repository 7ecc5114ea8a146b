/*
 * Builds a no-argument "more info" click handler that passes the view model, the episode's content
 * and the selected season's title to moreInfoOnClick.
 */
package cz.garrolix.android.screens.detail.base.screens.detail.tabs

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

/**
 * The season is captured when the handler is built, and a null season gives a null title rather
 * than failing.
 */
@Suppress("FunctionName")
fun EpisodesItemsEpisodesMoreInfoClick(
    moreInfoOnClick: (DetailViewModel, Content, String?) -> Unit,
    viewModel: DetailViewModel,
    episode: DetailTab.EpisodeList.Item,
    selectedSeason: DetailTab.Episodes.Season?
): () -> Unit = {
    moreInfoOnClick(
        viewModel,
        episode.content,
        selectedSeason?.title
    )
}
