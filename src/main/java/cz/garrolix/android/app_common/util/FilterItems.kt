/*
 * Holds list content either as one flat list or as groups keyed by filter id. Each Item carries
 * display fields next to its source Content.
 */
package cz.garrolix.android.app_common.util

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAvailability

sealed class FilterItems {

    data class Linear(val items: List<Item>) : FilterItems()

    data class Grouped(val groups: List<FilterGroup>) : FilterItems()

    data class Item(
        val filterId: String,
        val id: String,
        val title: String,
        val isRecorded: Boolean,
        val backdrop: String?,
        val channelTitle: String?,
        val availability: ContentAvailability?,
        val date: String?,
        val time: String?,
        val progress: Int?,
        val content: Content
    )

    /**
     * Linear ignores filterId. Grouped returns the first group with a matching id, and an empty
     * list for a null or unknown id.
     */
    fun getListItems(filterId: String?): List<Item> {
        return when (this) {
            is Linear -> items
            is Grouped -> groups.find { it.id == filterId }?.items ?: emptyList()
        }
    }
}
