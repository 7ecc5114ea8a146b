package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * @property position watched share as a fraction 0..1.
 * @property positionPercent the same as a percent 0..100.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentWatched(
    val position: Float? = null,
    val positionPercent: Float? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object
}
