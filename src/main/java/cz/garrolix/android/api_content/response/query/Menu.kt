package cz.garrolix.android.api_content.response.query

import cz.garrolix.android.entities.content.Content

/**
 * The home screen's menu: its items and the id of the one shown first.
 */
data class Menu(
    val items: List<MenuItem> = emptyList(),
    val defaultItemId: String? = null
)

/**
 * A menu item: its title, the content it opens (a catalog) and, for a group, its submenu.
 */
data class MenuItem(
    val id: String,
    val title: String,
    val content: Content? = null,
    val submenu: Menu? = null
)
