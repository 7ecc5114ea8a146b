/*
 * Classifies carousel metadata strings as genres, year or adult rating; only genres get ellipsis
 * overflow, so long genre lists truncate while the others show in full.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

import androidx.compose.ui.text.style.TextOverflow

sealed class MetadataItem(open val value: String) {
    val textOverflow: TextOverflow
        get() = if (this is Genres) TextOverflow.Ellipsis else TextOverflow.Visible

    data class Genres(override val value: String) : MetadataItem(value)
    data class Year(override val value: String) : MetadataItem(value)
    data class AdultRating(override val value: String) : MetadataItem(value)
}
