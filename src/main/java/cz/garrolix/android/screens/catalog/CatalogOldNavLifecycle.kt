/*
 * Callbacks for a catalog screen being shown or hidden.
 */
package cz.garrolix.android.screens.catalog

interface CatalogOldNavLifecycle {
    fun onShow()

    fun onHide()
}
