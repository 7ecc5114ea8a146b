/*
 * Bundles one PVR entry's display fields, such as title, URLs, duration and the selected flag,
 * with its backing Content.
 */
package cz.garrolix.android.mobile.core.entity

import cz.garrolix.android.entities.content.Content

data class PvrItem(
    val id: String,
    val title: String?,
    val description: List<String>,
    val backdropUrl: String?,
    val profileIconUrl: String?,
    val duration: String?,
    val isSeries: Boolean,
    val isSelected: Boolean,
    val content: Content,
)
