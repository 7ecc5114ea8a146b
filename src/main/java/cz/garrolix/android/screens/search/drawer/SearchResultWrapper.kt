/*
 * Lists the states the search list can be in: no query, no matches, or matched rows.
 */
package cz.garrolix.android.screens.search.drawer

sealed class SearchResultWrapper {
    data object EmptyQuery : SearchResultWrapper()
    data object NoResults : SearchResultWrapper()
    data class Result(val data: List<SearchContentItem>) : SearchResultWrapper()
}
