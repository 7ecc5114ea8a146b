package cz.garrolix.android.screens.search.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.repository.ContentRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * Wait in milliseconds between the last input and the search request.
 */
private const val DEBOUNCE_SEARCH = 300L

// time format for channel times in search results
const val SEARCH_CHANNEL_TIME_FORMAT = "HH:mm"

/**
 * Class used for configuration of handling search text input
 */
abstract class BaseSearchViewModel : ViewModel {
    constructor(contentRepository: ContentRepository) : super() {
        this.contentRepository = contentRepository
    }

    private val contentRepository: ContentRepository

    /**
     *  Property for checking last search query via last search request
     */
    var lastQuery by mutableStateOf(value = "")
        private set

    private var searchDebounceJob: Job? = null

    private var searchRequestJob: Job? = null

    /* scope used in searches */
    private var searchSupervisorJob: CompletableJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    /**
     * Under a SupervisorJob, a failing search coroutine does not cancel the other searches in this
     * scope.
     */
    private var searchScope: CoroutineScope = viewModelScope + searchSupervisorJob

    /**
     * Calls the new search query
     *
     * @param query search query which is looked for
     * @param debounce wait before starting the search
     * */
    fun searchQuery(
        query: String,
        debounce: Boolean = true
    ) {
        // Set before the debounce, so reload uses the latest text even if its search never ran.
        lastQuery = query
        // cancel the existing coroutine if any
        searchDebounceJob?.cancel()
        // Cancelling this job only stops a pending delay; a request already started by search runs
        // in its own coroutine and is not cancelled.
        searchDebounceJob = searchScope.launch {
            delay(if (debounce) DEBOUNCE_SEARCH else 0)
            // callback to checking if query should be search
            checkQueryExecuteSearch(query)
        }
    }

    /**
     * Runs search again with previous search query
     * */
    fun reload() {
        // Reload skips the debounce; an empty query never reaches the repository.
        if (lastQuery.isNotEmpty()) {
            searchQuery(lastQuery, false)
        } else {
            onSearchEmptyQuery()
        }
    }

    /**
     * Runs the search for the query, or handles an empty query
     * @param search_query current search query from input
     */
    internal fun checkQueryExecuteSearch(search_query: String) {
        if (search_query.isEmpty()) {
            searchRequestJob?.cancel()
            onSearchEmptyQuery()
            return
        }
        search(search_query)
    }

    /**
     * Searches content by search query and calls the success or error action
     * @param searchQuery current search query from input
     */
    private fun search(
        searchQuery: String
    ) {
        searchRequestJob?.cancel()
        searchRequestJob = searchScope.launch {
            when (val searchChannelsResult = contentRepository.searchMobile(searchQuery)) {
                is ContentResult.Success -> {
                    // Success processing runs on Dispatchers.Default, while onSearchError runs on
                    // the search scope's dispatcher.
                    withContext(Dispatchers.Default) {
                        // start processing data in specific screen
                        onSearchProcessSuccessData(searchChannelsResult)
                    }
                }

                is ContentResult.Error -> {
                    onSearchError()
                }
            }
        }
    }

    // called when the search query is empty
    abstract fun onSearchEmptyQuery()

    /*
    Called when the search request fails
     */
    abstract fun onSearchError()

    /*
    Called with the successful search result for processing in specific screen
     */
    abstract suspend fun onSearchProcessSuccessData(data: ContentResult.Success<SearchContent>)
}
