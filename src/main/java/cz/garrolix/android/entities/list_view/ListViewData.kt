package cz.garrolix.android.entities.list_view

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.content.ContentList
import cz.garrolix.android.entities.content.ContentPicture

/**
 * A list-view category: its items and the filters over them.
 */
@JsonClass(generateAdapter = true)
data class ListViewData(
    val id: String? = null,
    val title: String = "",
    val poster: ContentPicture? = null,
    val backgroundPoster: ContentPicture? = null,
    val filters: Filters? = null,
    val subItems: ContentList = ContentList()
) {
    /**
     * @property overlap the filters may share items, so they are shown as groups.
     */
    @JsonClass(generateAdapter = true)
    data class Filters(
        val overlap: Boolean? = null,
        val list: List<FilterButton>? = null,
        val defaultFilterID: String? = null,
        val defaultItemID: String? = null
    )

    /**
     * The server's default filter, else the first one.
     */
    val anyDefaultFilter: String?
        get() = filters?.defaultFilterID ?: filters?.list?.firstOrNull()?.id
}
