/*
 * Builds the home menu's catalog list from a Menu. Top-level catalog items of one specific type
 * come first, followed by the catalogs of the first submenu found. The default index points into
 * this combined list.
 */
package cz.garrolix.android.util

import cz.garrolix.android.api_content.response.query.Menu
import cz.garrolix.android.entities.content.ContentViewEnum
import cz.garrolix.android.screens.homescreen.AppApiCatalog
import javax.inject.Inject

class MenuUtil @Inject constructor() {

    fun getCatalogs(menu: Menu): MenuCatalogs? {
        // Top-level items need the CATALOG view, the type "tvTipsCatalog", an id other than
        // "tvTipsCatalog:vod" and a non-null content id; return@mapNotNull drops items without
        // one.
        val items = menu.items
            .mapNotNull { menuItem -> menuItem.content
                ?.takeIf { it.view == ContentViewEnum.CATALOG }
                ?.takeIf { it.type == "tvTipsCatalog" }
                ?.takeUnless { it.id == "tvTipsCatalog:vod" }
                ?.let { AppApiCatalog(it.id ?: return@mapNotNull null, menuItem.title, menuItem.id) }
            }
        // Only the first item that has a submenu counts, because getCatalogsFromSubmenu never
        // returns null, even for an empty submenu.
        val submenuCatalogs = menu.items
            .mapNotNull { it.submenu?.let(::getCatalogsFromSubmenu) }
            .firstOrNull()
        val hasSubmenuCatalogs = submenuCatalogs != null

        // Returns null only when there are no top-level catalogs and no submenu; a submenu with no
        // catalogs still gives a result.
        if (items.isEmpty() && !hasSubmenuCatalogs) return null

        // Map menu items' default to catalogs' indices
        val defaultIndex = submenuCatalogs
            ?.let { (it.defaultCatalogIndex ?: 0) + items.size }
            ?: 0

        // Example: with 2 top-level items and submenu default 1, the default is 3; with no submenu
        // default it is 2; with no submenu at all it is 0.
        return MenuCatalogs( items + (submenuCatalogs?.catalogs ?: emptyList()), defaultIndex)
    }

    private fun getCatalogsFromSubmenu(subMenu: Menu): MenuCatalogs {
        // Submenu catalogs are not filtered by type; they only need the CATALOG view and a content
        // id.
        val catalogs = subMenu.items
            .mapNotNull { menuItem -> menuItem.content
                ?.takeIf { it.view == ContentViewEnum.CATALOG }
                ?.let { AppApiCatalog(it.id ?: return@mapNotNull null, menuItem.title, menuItem.id) }
            }
        // If the default item id is absent or matches no catalog, the index is null, which
        // getCatalogs treats as the first submenu catalog.
        val defaultCatalogIndex = subMenu.defaultItemId?.let { defaultMenuItemId ->
            catalogs.indexOfFirst { it.menuItemId == defaultMenuItemId }.takeIf { it >= 0 }
        }
        return MenuCatalogs(catalogs, defaultCatalogIndex)
    }
}
