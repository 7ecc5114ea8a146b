/*
 * Holds one page of a category's content list as immutable values for an Apollo GraphQL fragment.
 * The top-level class pairs paging state with a list of nodes. Each node carries the fields shared
 * by every content kind, plus nullable on* branches. Only the branches whose type condition
 * matches the node's concrete type are filled. Every nested selection has its own class, so
 * selections of the same shape at different paths get distinct numbered types.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment

import cz.garrolix.android.api_content.type.ViewEnum

data class CategoryContentListHomeScreenLegacy(
    val pageInfo: PageInfo,
    val nodes: List<Node>
) : Fragment.Data {
    /**
     * hasNextPage tells whether another page exists; offset is kept exactly as received and never
     * adjusted here.
     */
    data class PageInfo(
        val offset: Int,
        val hasNextPage: Boolean
    )

    /**
     * __typename names the concrete type. Check it, or test the on* fields for null, before
     * reading kind-specific data such as onChannel or onIShow. The actions list may be empty but
     * is never null.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: String,
        val view: ViewEnum,
        val title: String,
        val description: String?,
        val poster: Poster?,
        val backdrop: Backdrop?,
        val backgroundBackdrop: BackgroundBackdrop?,
        val availability: Availability,
        val adultRating: AdultRating?,
        val actions: List<Action>,
        val onPvrRecording: OnPvrRecording?,
        val onIRecording: OnIRecording?,
        val onChannelEvent: OnChannelEvent?,
        val onChannel: OnChannel?,
        val onIPlayable: OnIPlayable?,
        val onIShow: OnIShow?
    )

    data class Poster(
        val url: String
    )

    data class Backdrop(
        val url: String
    )

    data class BackgroundBackdrop(
        val url: String
    )

    /**
     * All three fields are nullable, so a missing access window or problem text arrives as null
     * rather than as a default value.
     */
    data class Availability(
        val accessFrom: Double?,
        val accessTo: Double?,
        val accessProblem: String?
    )

    /**
     * obsolete_forAdult is deprecated, and reading it produces a compiler warning, so age is the
     * field to rely on.
     */
    data class AdultRating(
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class Action(
        val id: String,
        val type: String
    )

    data class OnPvrRecording(
        val epgTitle: String
    )

    data class OnIRecording(
        val recordingMeta: RecordingMeta?
    )

    data class RecordingMeta(
        val channel: Channel,
        val start: Double,
        val end: Double,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_event: Obsolete_event?
    )

    data class Channel(
        val id: String,
        val title: String,
        val adultRating: AdultRating1?
    )

    data class Obsolete_event(
        val id: String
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

    data class OnIPlayable(
        val stream: Stream,
        val watched: Watched
    )

    data class OnIShow(
        val showMeta: ShowMeta
    )

    /**
     * This has the same shape as AdultRating but is a separate type. A value from one path can't
     * be passed where the other is expected without copying its fields.
     */
    data class AdultRating1(
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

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
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class Events(
        val nodes: List<Node1>
    )

    /**
     * onStorageStream is set only when the stream is a storage stream, and all of its timing
     * fields may still be null.
     */
    data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?
    )

    data class Watched(
        val positionPercent: Double?
    )

    data class ShowMeta(
        val year: String?,
        val ratingStars: Double?,
        val duration: Double?,
        val genres: Genres,
        val mdbTitleID: Int?
    )

    /**
     * These are the entries of a channel's event list. onChannelEvent is null for entries of any
     * other type.
     */
    data class Node1(
        val __typename: String,
        val onChannelEvent: OnChannelEvent1?
    )

    data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val timeTo: Double?,
        val duration: Double?
    )

    /**
     * The genres object is non-null, but its nodes list can be empty.
     */
    data class Genres(
        val nodes: List<Node2>
    )

    data class OnChannelEvent1(
        val title: String,
        val start: Double,
        val end: Double
    )

    data class Node2(
        val title: String
    )
}
