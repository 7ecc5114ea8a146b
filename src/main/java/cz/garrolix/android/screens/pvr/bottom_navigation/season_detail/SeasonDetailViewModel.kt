/*
 * Loads the episodes for one id as soon as the view model is created and exposes them as Compose
 * state. The assisted factory supplies id and title, and init launches a repository call. Each
 * series' sub-item nodes are flattened into PvrItem rows and assigned to items, which recomposes
 * the list. Until a successful result arrives, items stays empty.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.season_detail

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.mobile.core.entity.PvrItem
import cz.garrolix.android.repository.ContentRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = SeasonDetailViewModel.Factory::class)
class SeasonDetailViewModel @AssistedInject constructor(
    @Assisted("id") private val id: String,
    @Assisted("title") private val title: String,
    private val contentRepository: ContentRepository,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Set once from the title argument and read-only afterwards.
     */
    val screenTitle by mutableStateOf(title)

    /**
     * Replaced as a whole list rather than mutated, so each assignment is one state change.
     */
    var items by mutableStateOf<List<PvrItem>>(emptyList())

    init {
        getEpisodes()
    }

    /**
     * Runs in viewModelScope, so the load is cancelled when the view model is cleared; init
     * ignores the returned Job.
     */
    private fun getEpisodes(): Job = viewModelScope.launch {
        val result = contentRepository.getEpisodes(id)
        // A non-success result leaves items unchanged and shows no error. For example, two series
        // with 3 and 2 nodes yield 5 rows, a series with null subItems adds none, and a node with
        // no id gets an empty-string id.
        if (result is ContentResult.Success) {
            // Episodes of all seasons flattened into one list
            items = result.data
                .flatMap { series -> series.subItems?.nodes.orEmpty() }
                .map { content ->
                    PvrItem(
                        content.id ?: "",
                        content.title,
                        emptyList(),
                        content.backdropUrl,
                        content.profileIconUrl,
                        content.getDurationAsString(stringProvider),
                        false,
                        false,
                        content
                    )
                }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("id") id: String,
            @Assisted("title") title: String,
        ): SeasonDetailViewModel
    }
}
