package cz.garrolix.android.entities.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A VOD movie or series. [database] and, for episodes, [parent] (the series' id) are stamped by the
 * API client after parsing.
 *
 * @property hasCategories a series whose episodes are grouped in categories (seasons).
 * @property order how the entry's episodes are ordered.
 */
@Parcelize
data class VodEntry(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val poster: String? = null,
    val backdrop: String? = null,
    val hasCategories: Boolean = false,
    val order: List<String> = emptyList(),
    val sourceCategory: VodCategory? = null,
    var database: VodDatabase = VodDatabase.VOD,
    var parent: Long? = null
) : Parcelable
