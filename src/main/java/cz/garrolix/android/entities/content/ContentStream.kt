package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A playable stream's bounds and position, in seconds (times as epoch seconds).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentStream(
    val timeFrom: Double? = null,
    val timeTo: Double? = null,
    val duration: Double? = null,
    val position: Double? = null,
    val audioLangs: List<ContentStreamLang>? = null,
    val subtitleLangs: List<ContentStreamLang>? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object


    /**
     * Titles joined by ", "; null when there are none.
     */
    val audioLanguagesAsString: String?
        get() = audioLangs.joinTitles()

    val subtitleLanguagesAsString: String?
        get() = subtitleLangs.joinTitles()

    private fun List<ContentStreamLang>?.joinTitles(): String? =
        this?.mapNotNull { it.title?.takeIf(String::isNotEmpty) }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(", ")
}
