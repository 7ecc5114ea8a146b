package cz.garrolix.android.entities.vod

/**
 * A category of the VOD structure with its entries (e.g. a season with its episodes).
 */
data class VodCategoryWithEntries(
    val category: VodCategory? = null,
    val entries: List<VodEntry> = emptyList()
)
