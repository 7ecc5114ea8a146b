/*
 * Holds a search outcome: grouped results, or an empty-query or no-results state carrying display
 * text through Message.
 */
package cz.garrolix.android.screens.search.bottom_navigation

sealed class SearchResultWrapper {

    interface Message {
        val text: String
    }

    data class Result(val data: List<SearchGroup>) : SearchResultWrapper()

    data class EmptyQuery(override val text: String) : SearchResultWrapper(), Message

    data class NoResults(override val text: String) : SearchResultWrapper(), Message
}
