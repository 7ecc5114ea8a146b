package cz.garrolix.android.entities.list_view

import com.squareup.moshi.JsonClass

/**
 * A filter of a list view: its title and the ids of the items it shows, in order.
 */
@JsonClass(generateAdapter = true)
data class FilterButton(
    val id: String,
    val title: String? = null,
    val itemsID: List<String> = emptyList()
)
