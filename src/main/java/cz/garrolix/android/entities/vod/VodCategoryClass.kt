package cz.garrolix.android.entities.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A VOD category (vod-api get-categories). [database] is not sent by the server; the API client
 * stamps it after parsing.
 */
@Parcelize
data class VodCategory @JvmOverloads constructor(
    val id: String,
    val name: String,
    val parentId: String? = null,
    val poster: String? = null,
    val subcategories: List<VodCategory> = emptyList(),
    val favorite: Boolean? = null,
    var database: VodDatabase = VodDatabase.VOD
) : Parcelable {
    val isFavorite: Boolean
        get() = favorite == true
}
