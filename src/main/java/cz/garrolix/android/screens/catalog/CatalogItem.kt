/*
 * One category strip of a catalog, with its content items and an optional callback that opens the
 * full category.
 */
package cz.garrolix.android.screens.catalog

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.DisplayAsEnum

data class CatalogItem(
    val id: String,
    val title: String,
    val type: String,
    val displayAs: DisplayAsEnum,
    val items: List<Content>,
    val onClick: (() -> Unit)? = null,
    val recommId: String? = null,
) {
    /**
     * Only the category with id favoriteChannels returns true.
     */
    fun isAutoRefreshable(): Boolean {
        return id == "favoriteChannels"
    }
}
