/*
 * Copies lists of Content element by element and defines string constants for kinds of content,
 * seven of which are grouped into one list.
 */
@file:JvmName("ContentKt")

package cz.garrolix.android.entities.content

/**
 * Creates the instance of new list with same content referencing new copy of content element.
 *
 * @param
 *  no params.
 * @return The new list with content.
 */
fun List<Content>.copy(): List<Content> {
    // map keeps order and size, so an empty list gives a new empty list; each element is a shallow
    // copy.
    return map {
        // Data class copy() rebuilds only from primary constructor values, so legacyPlayable is
        // assigned again from the source element to keep it on the copy.
        it.copy().also { content ->
            content.legacyPlayable = it.legacyPlayable
        }
    }
}

const val CONTENT_CHANNEL = "channel"

const val CONTENT_CHANNEL_EVENT = "channelEvent"

const val CONTENT_CHANNEL_EVENT_SERIES = "channelEventSeries"

const val CONTENT_MERGED_PERSON = "mergedPerson"

const val CONTENT_PERSON = "person"

const val CONTENT_PVR_RECORDING = "pvrRecording"

const val CONTENT_PVR_SEASON = "pvrSeason"

const val CONTENT_PVR_SERIES = "pvrSeries"

const val CONTENT_PVR_TV_SHOWS = "pvrTVShows"

const val CONTENT_RADIO_CHANNEL = "radioChannel"

const val CONTENT_RADIO_CHANNELS = "channels:radio"

const val CONTENT_TV_CHANNEL = "tvChannel"

const val CONTENT_TV_CHANNELS = "channels:tv"

const val CONTENT_TYPE_LIST_VIEW = "categoryListView"

const val CONTENT_VOD = "vodEntry"

val CONTENT_DETAIL_EVENT_PREFIXES = listOf(
    CONTENT_CHANNEL_EVENT,
    CONTENT_PVR_RECORDING,
    CONTENT_PVR_SEASON,
    CONTENT_PVR_SERIES,
    CONTENT_PVR_TV_SHOWS,
    CONTENT_CHANNEL_EVENT_SERIES,
    CONTENT_VOD
)
