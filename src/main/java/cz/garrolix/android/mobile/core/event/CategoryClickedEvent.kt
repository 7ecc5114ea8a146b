/*
 * Carries a clicked category, its catalog and its position there.
 */
package cz.garrolix.android.mobile.core.event

data class CategoryClickedEvent(
    val id: String,
    val name: String,
    val clearNavHistory: Boolean,
    val catalogId: String,
    val categoryPositionInCatalog: Int
)
