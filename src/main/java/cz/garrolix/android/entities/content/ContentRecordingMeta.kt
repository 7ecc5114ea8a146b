package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A recording's own bounds and expiry (epoch seconds), its channel and the profile that made it.
 *
 * @property obsolete_event the recorded broadcast as the REST EPG knows it (its id is the event id).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentRecordingMeta(
    val start: Double? = null,
    val end: Double? = null,
    val expires: Double? = null,
    val profile: ContentProfile? = null,
    val channel: Content? = null,
    val obsolete_event: Content? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object
}
