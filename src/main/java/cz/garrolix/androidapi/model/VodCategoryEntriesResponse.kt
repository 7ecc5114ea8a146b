package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntry

/**
 * vod-api get-category-entries: the categories with the ids of their entries, and the entries by
 * id. [database] of both is stamped by the API client after parsing; [structure] joins them.
 */
data class VodCategoryEntriesResponse(
    val categories: List<EntriesCategory> = emptyList(),
    val entries: Map<String, VodEntry> = emptyMap()
) {

    data class EntriesCategory(
        val id: String,
        val title: String? = null,
        val entries: List<String> = emptyList(),
        var database: VodDatabase = VodDatabase.VOD
    )

    /**
     * Each category with its entries in the server's order; ids without an entry are skipped.
     */
    val structure: List<VodCategoryWithEntries>
        get() = categories.map { category ->
            VodCategoryWithEntries(
                VodCategory(category.id, category.title.orEmpty(), database = category.database),
                category.entries.mapNotNull { entries[it] }
            )
        }
}
