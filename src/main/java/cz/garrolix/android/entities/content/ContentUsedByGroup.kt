package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * PVR space used by one group of recordings, in seconds.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentUsedByGroup(
    val title: String? = null,
    val used: Double? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object

    val value: Double
        get() = used ?: 0.0
}
