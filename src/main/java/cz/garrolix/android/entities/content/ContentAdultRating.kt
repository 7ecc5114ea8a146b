package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * @property age minimal viewer age.
 * @property obsolete_forAdult erotic content flag (older API).
 */
@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAdultRating(
    val age: Int? = null,
    val title: String? = null,
    val obsolete_forAdult: Boolean? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object
}
