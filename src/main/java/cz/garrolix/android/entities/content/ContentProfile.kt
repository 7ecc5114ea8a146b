package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentProfile(
    val id: String? = null,
    val avatar: ContentPicture? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object
}
