/*
 * Holds display metadata for a show or episode, built from JSON through a Moshi-generated adapter
 * and passed between Android components as a Parcelable. Helper members turn raw fields into
 * display strings using translated text from a StringProvider.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr

import java.util.concurrent.TimeUnit

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.joda.time.Duration

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentShowMeta(
    val watched: ContentWatched?,
    val year: String?,
    val ratingStars: Double?,
    val duration: Double?,
    val shortTitle: String?,
    val episodeNo: Long?,
    val seasonNo: Long?,
    val externalLinks: ContentShowExternalLink?,
    val origins: ContentList?,
    val genres: ContentList?,
    val actors: ContentList?,
    val directors: ContentList?,
    val screenwriters: ContentList?,
    val cameramen: ContentList?,
    val music: ContentList?,
    val keywords: ContentList?,
    val trailer: ContentStream?,
    val series: Content?,
    val bundleID: Double?,
    val mdbTitleID: Long?
): Parcelable {

    /**
     * This is declared in the body, so it is left out of equals, hashCode and copy, and it comes
     * back null after unparceling.
     */
    @IgnoredOnParcel
    var seasonId: Long? = null

    val validYear: String?
    get() = year?.takeUnless { it == "0" }


    /**
     * Null titles are dropped before the cap. An empty result gives null rather than "". For
     * example, Drama, Comedy and Crime with maxCount 2 give "Drama / Comedy".
     */
    fun getGenresAsString(maxCount: Int = Int.MAX_VALUE): String? = genres?.nodes?.mapNotNull { it.title }
        ?.take(maxCount)
        .orEmpty()
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" / ")

    fun getDurationAsString(stringProvider: StringProvider): String? {
        // The value is read as seconds, and the fraction is truncated. For example, 5400.0 becomes
        // 5,400,000 ms. A zero length gives null.
        return duration?.let { duration ->
            (Duration(TimeUnit.SECONDS.toMillis(duration.toLong()))).takeUnless { it == Duration.ZERO }
                ?.printHoursMinutesOrNull(stringProvider)
        }
    }

    fun formatSeasonEpisodeNumber(stringProvider: StringProvider): String? {
        // A null episode gives null even when a season exists. For example, season 2 and episode 5
        // give the season prefix with "02", then the episode prefix with "05".
        return episodeNo?.let { episodeNo ->
            val fullEpisodeNo = stringProvider.tr(Translation.EPISODE_PREFIX) + if (episodeNo < 10) "0$episodeNo" else "$episodeNo"

            val fullSeasonNo = seasonNo?.let { seasonNo ->
                stringProvider.tr(Translation.SEASON_PREFIX) + if (seasonNo < 10) "0$seasonNo" else "$seasonNo"
            }

            listOfNotNull(fullSeasonNo, fullEpisodeNo).joinToString("")
        }

    }

}
