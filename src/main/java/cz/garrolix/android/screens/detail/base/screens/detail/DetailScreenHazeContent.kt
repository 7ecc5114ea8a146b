/*
 * Reads the current values of the screen's state holders and passes them to DetailScreenContent,
 * whose full-size modifier is registered as the blur source of the given HazeState. The list
 * scroll state, the content, the tabs and the pinned-header flag pass straight through. The view
 * model goes both to the content and to the description-click handler.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

// Haze source container: the detail list is the content that gets blurred behind the header.
@Composable
private fun DetailScreenHazeContent(
    hazeState: HazeState,
    listState: LazyListState,
    data: State<Content?>,
    tabs: State<List<DetailTab>>,
    viewModel: DetailViewModel,
    episodeMoreInfoClick: (DetailViewModel, Content, String?) -> Unit,
    title: MutableState<String>,
    isHeaderPinned: State<Boolean>,
) {
    // Each State is read here, so any change to the content, tabs, title or pinned flag recomposes
    // this function. The title goes in as the subtitle, and the description click is wrapped in a
    // lambda so the view model is passed to descriptionClick.
    DetailScreenContent(
        modifier = Modifier.fillMaxSize().hazeSource(hazeState),
        listState = listState,
        content = data.value,
        subtitle = title.value,
        tabs = tabs.value,
        isPinned = isHeaderPinned.value,
        viewModel = viewModel,
        episodeMoreInfoClick = episodeMoreInfoClick,
        onDescriptionClick = { descriptionClick(viewModel) },
    )
}
