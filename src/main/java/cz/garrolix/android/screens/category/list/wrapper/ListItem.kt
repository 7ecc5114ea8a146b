/*
 * Models list rows as either a section heading or a wrapped filter item, each exposing an id.
 */
package cz.garrolix.android.screens.category.list.wrapper

import cz.garrolix.android.app_common.util.FilterItems

sealed class ListItem(open val id: String) {
    data class SectionTitle(override val id: String, val text: String) : ListItem(id)
    /**
     * Takes its id from the wrapped item.
     */
    data class SectionItem(val data: FilterItems.Item): ListItem(data.id)
}
