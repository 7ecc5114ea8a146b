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
    val title: String = "",
    val used: Double = 0.0
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object
}
