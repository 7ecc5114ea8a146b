/*
 * Groups search results under an id and title, tagged with a channel, poster or person type.
 */
package cz.garrolix.android.screens.search.bottom_navigation

import cz.garrolix.android.entities.content.Content

data class SearchGroup(
    val id: String,
    val title: String,
    val type: ItemType,
    val items: List<Content>
) {
    enum class ItemType {
        CHANNEL, POSTER, PERSON
    }
}
