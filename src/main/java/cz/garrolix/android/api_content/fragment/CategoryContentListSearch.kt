/*
 * Models the data of a GraphQL fragment for a list of search results as immutable value classes,
 * through Apollo's Fragment.Data. Each Node holds the fields that every result shares. The
 * on-prefixed members carry the extra fields of inline type conditions and stay null unless the
 * result's concrete type, named by __typename, satisfies that condition. Classes with numbered
 * names, such as Channel1 or AdultRating2, are separate shapes for same-named selections that ask
 * for different fields, so they are not interchangeable.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment
import cz.garrolix.android.api_content.type.ViewEnum

data class CategoryContentListSearch(
    val nodes: List<Node>
) : Fragment.Data {
    /**
     * Represents one search result. Only the on-members whose type condition the result satisfies
     * are non-null, so more than one can be filled at once, for example OnIShow together with
     * OnIPlayable.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: String,
        val view: ViewEnum,
        val title: String,
        val poster: Poster?,
        val backdrop: Backdrop?,
        val availability: Availability,
        val adultRating: AdultRating?,
        val subItems: SubItems,
        val onIShow: OnIShow?,
        val onPvrRecording: OnPvrRecording?,
        val onIRecording: OnIRecording?,
        val onChannelEvent: OnChannelEvent?,
        val onChannel: OnChannel?,
        val onIPlayable: OnIPlayable?,
        val onPerson: OnPerson?
    )

    data class Poster(
        val url: String
    )

    data class Backdrop(
        val url: String
    )

    /**
     * Each bound and the problem text may be absent, so every one needs a null check before use.
     */
    data class Availability(
        val accessFrom: Double?,
        val accessTo: Double?,
        val accessProblem: String?
    )

    data class AdultRating(
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class SubItems(
        val pageInfo: PageInfo
    )

    /**
     * The count is nullable, so a missing total should not be read as zero.
     */
    data class PageInfo(
        val total: Int?
    )

    data class OnIShow(
        val showMeta: ShowMeta
    )

    data class ShowMeta(
        val duration: Double?
    )

    data class OnPvrRecording(
        val epgTitle: String
    )

    data class OnIRecording(
        val recordingMeta: RecordingMeta?
    )

    data class RecordingMeta(
        val channel: Channel,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_event: Obsolete_event?
    )

    data class OnChannelEvent(
        val epgTitle: String,
        val start: Double,
        val end: Double,
        val channel: Channel1
    )

    data class OnChannel(
        val events: Events
    )

    data class Events(
        val nodes: List<Node1>
    )

    /**
     * Wraps one event of a channel, and onChannelEvent stays null when that node is not a channel
     * event.
     */
    data class Node1(
        val __typename: String,
        val onChannelEvent: OnChannelEvent1?
    )

    data class OnChannelEvent1(
        val title: String,
        val start: Double,
        val end: Double
    )

    data class OnIPlayable(
        val stream: Stream
    )

    /**
     * The storage fields exist only when onStorageStream is non-null, and each of them may still
     * be null inside it.
     */
    data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?
    )

    data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val timeTo: Double?,
        val duration: Double?
    )

    data class OnPerson(
        val initials: String
    )

    data class Channel(
        val id: String,
        val adultRating: AdultRating1?
    )

    data class AdultRating1(
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    /**
     * Unlike Channel, this shape also carries type, title and poster for a channel event.
     */
    data class Channel1(
        val id: String,
        val type: String,
        val title: String,
        val poster: Poster1?,
        val adultRating: AdultRating2?
    )

    data class Poster1(
        val url: String
    )

    data class AdultRating2(
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class Obsolete_event(
        val id: String
    )
}
