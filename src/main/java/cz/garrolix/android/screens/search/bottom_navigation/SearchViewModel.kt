/*
 * Turns search outcomes into SearchResultWrapper state that callers read through getState. It
 * overrides hooks of BaseSearchViewModel: an empty query and an error each set a translated
 * message, and a successful response is reshaped into SearchGroup lists. State and placeholder
 * live in Compose mutable state, so composables reading them recompose on change. refresh hands
 * reload to RefreshTracker rather than calling it directly.
 */
package cz.garrolix.android.screens.search.bottom_navigation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.runtime.mutableStateOf

import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.screens.search.base.BaseSearchViewModel
import cz.garrolix.android.util.RefreshTracker

import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    contentRepository: ContentRepository,
    val stringProvider: StringProvider,
    val availabilityViewDataUtil: AvailabilityViewDataUtil,
    val refreshTracker: RefreshTracker,
) : BaseSearchViewModel(contentRepository) {

    /**
     * Null until a hook or setState assigns an outcome.
     */
    private val stateHolder = mutableStateOf<SearchResultWrapper?>(null)
    fun setState(value: SearchResultWrapper?) {
        stateHolder.value = value
    }
    fun getState(): SearchResultWrapper? = stateHolder.value

    /**
     * Translated once at construction and never reassigned here, so the hint keeps the translation
     * current at that moment.
     */
    private val placeholderTextHolder = mutableStateOf(stringProvider.tr(Translation.SEARCH_FIELD_HINT))
    fun getPlaceholderText(): String = placeholderTextHolder.value

    override fun onSearchEmptyQuery() {
        val wrapper = SearchResultWrapper.EmptyQuery(
            stringProvider.tr(Translation.SEARCH_INSTRUCTIONS)
        )
        setState(wrapper)
    }

    override fun onSearchError() {
        val wrapper = SearchResultWrapper.NoResults(
            stringProvider.tr(Translation.SEARCH_NO_RESULTS)
        )
        setState(wrapper)
    }

    override suspend fun onSearchProcessSuccessData(data: ContentResult.Success<SearchContent>) {
        // Null categories become an empty list. Each category yields at most one group and is
        // dropped when it has no items or no id. For example, a category with an id and two
        // live-channel items gives one CHANNEL group holding both.
        val searchGroupList = data.data.categories.orEmpty().mapNotNull { category: Content ->
            val items = category.subItems?.uniqueNodes ?: emptyList()
            // the group type is decided by its first item
            items.firstOrNull() ?: return@mapNotNull null
            val id = category.id ?: return@mapNotNull null
            val title = category.title.orEmpty()
            // The checks run in order, so a first item that is both a live channel and a person
            // counts as CHANNEL.
            val groupType = when {
                items.first().isLiveChannel -> SearchGroup.ItemType.CHANNEL
                items.first().isPerson -> SearchGroup.ItemType.PERSON
                else -> SearchGroup.ItemType.POSTER
            }

            SearchGroup(
                id = id,
                title = title,
                type = groupType,
                items = items
            )
        }

        // Result is set even when every category was dropped, which leaves an empty group list.
        val wrapper = SearchResultWrapper.Result(searchGroupList)
        setState(wrapper)
    }

    fun refresh() {
        refreshTracker.request { reload() }
    }
}
