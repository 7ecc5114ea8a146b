package cz.garrolix.android.entities.playbase

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * One EPG event of a channel (REST EPG calls).
 *
 * @property eventId the event's id.
 * @property contentId the event as content of the content API ("channelEvent:<eventId>").
 * @property availability what can be done with the event besides live viewing.
 */
@Parcelize
data class Program(
    val eventId: String,
    val channelId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val startTime: DateTime = DateTime(0L),
    val endTime: DateTime = DateTime(0L),
    val backdrop: String? = null,
    val availability: Availability = Availability.NONE,
    val contentId: String = "$CHANNEL_EVENT_PREFIX$eventId"
) : Parcelable {

    /**
     * TS: replay (timeshift) is possible; PVR: recorded; PVR_ALLOWED: can be recorded; ORDER: can
     * be bought; NONE: nothing.
     */
    enum class Availability {
        TS,
        PVR,
        PVR_ALLOWED,
        ORDER,
        NONE
    }

    @IgnoredOnParcel
    val duration: Duration
        get() = Duration(startTime, endTime)
}

/**
 * Content ids of EPG events: the content type "channelEvent" (CONTENT_CHANNEL_EVENT), a colon, the
 * event id.
 */
internal const val CHANNEL_EVENT_PREFIX = "channelEvent:"
