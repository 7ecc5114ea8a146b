/*
 * Catalog screen states: not loaded yet, loaded categories, or disabled showing a logo.
 */
package cz.garrolix.android.screens.catalog

sealed class CatalogState {
    data object Init: CatalogState()
    data class Enabled(
        val categories: List<CatalogItem>
    ): CatalogState()
    data class Disabled(
        val logo: String
    ): CatalogState()
}
