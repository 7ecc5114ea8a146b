/*
 * Models the rows of the search list as a sealed hierarchy where every row exposes an id and
 * title: Title rows are headings, while Item rows carry content plus display details.
 */
package cz.garrolix.android.screens.search.drawer

import cz.garrolix.android.entities.content.Content

sealed class SearchContentItem(
    open val id: String,
    open val title: String
) {

    data class Title(
        override val id: String,
        override val title: String
    ) : SearchContentItem(id, title)

    data class Item(
        override val id: String,
        override val title: String,
        val content: Content,
        val type: ItemType,
        val timeRange: String?,
        val duration: String?,
    ) : SearchContentItem(id, title) {
        enum class ItemType {
            CHANNEL, POSTER, PERSON
        }
    }
}
