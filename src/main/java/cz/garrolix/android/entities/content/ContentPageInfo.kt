package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The slice of a paged list: [offset] of its first item (negative for a window before the current
 * item) and the list's [total].
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentPageInfo(
    val offset: Int? = null,
    val hasPrevPage: Boolean? = null,
    val hasNextPage: Boolean? = null,
    val total: Int? = null
) : Parcelable
