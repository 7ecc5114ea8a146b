package cz.garrolix.android.entities.eventdetail.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * A recorded (or recordable) series of a channel and its recording rule.
 *
 * @property channel the channel's id.
 * @property ruleId the series recording rule; null when the series isn't recorded as a whole.
 * @property ruleActive the rule still records new episodes.
 * @property recordedEpisodesDuration the length of its recorded episodes together.
 */
@Parcelize
data class SeriesInfo(
    val id: Long,
    val title: String? = null,
    val channel: String = "",
    val ruleId: Long? = null,
    val ruleActive: Boolean = false,
    val recordedEpisodesDuration: Duration? = null,
    val isProlongable: Boolean = false,
    val episodeCount: Int = 0
) : Parcelable
