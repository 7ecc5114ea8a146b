/*
 * Holds one page of category content as Apollo fragment data: pageInfo gives the paging offset and
 * whether more items follow, and nodes holds the items. Each Node keeps the fields that every item
 * shares, plus nullable onX sub-objects that Apollo fills only when the item's concrete type
 * matches that fragment's type condition. Each nested selection has its own small class, so shapes
 * repeated at different paths become separate numbered types that are not interchangeable. All
 * classes are immutable values with no behaviour.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment
import cz.garrolix.android.api_content.type.ViewEnum

data class CategoryContentList(
    val pageInfo: PageInfo,
    val nodes: List<Node>
) : Fragment.Data {
    data class PageInfo(
        val offset: Int,
        val hasNextPage: Boolean
    )

    /**
     * Read a node's kind from which onX fields are non-null rather than from type or __typename.
     * More than one can be set when the concrete type satisfies several fragments, for example
     * both OnIRecording and OnIPlayable.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: String,
        val view: ViewEnum,
        val title: String,
        val poster: Poster?,
        val backgroundPoster: BackgroundPoster?,
        val backdrop: Backdrop?,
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

    data class AdultRating(
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class Poster(
        val url: String
    )

    data class Action(
        val id: String,
        val type: String
    )

    data class Availability(
        val accessFrom: Double?,
        val accessTo: Double?,
        val accessProblem: String?
    )

    data class OnPvrRecording(
        val epgTitle: String
    )

    data class OnIRecording(
        val recordingMeta: RecordingMeta?
    )

    data class OnChannelEvent(
        val epgTitle: String,
        val start: Double,
        val end: Double,
        val channel: Channel1
    )

    data class OnIPlayable(
        val stream: Stream,
        val watched: Watched
    )

    data class OnIShow(
        val showMeta: ShowMeta
    )

    /**
     * AdultRating1 sits under Channel in RecordingMeta, and AdultRating2 sits under Channel1 in
     * OnChannelEvent. They match AdultRating field for field but are distinct types, so moving
     * data between them means copying each field.
     */
    data class AdultRating1(
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class AdultRating2(
        val age: Int,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class BackgroundPoster(
        val url: String
    )

    data class Backdrop(
        val url: String
    )

    data class OnChannel(
        val events: Events
    )

    data class RecordingMeta(
        val channel: Channel,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_event: Obsolete_event?
    )

    /**
     * onStorageStream is null unless the stream's __typename matches the storage-stream fragment,
     * so timeFrom, timeTo and duration exist only for that kind of stream.
     */
    data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?
    )

    data class Watched(
        val position: Double?
    )

    data class ShowMeta(
        val year: String?,
        val genres: Genres,
        val mdbTitleID: Int?
    )

    /**
     * Unlike Channel, this carries type and a poster, because it is selected under a channel event
     * rather than under recording metadata.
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

    data class Channel(
        val id: String,
        val title: String,
        val adultRating: AdultRating1?
    )

    data class Obsolete_event(
        val id: String,
        val type: String
    )

    data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val timeTo: Double?,
        val duration: Double?
    )

    data class Genres(
        val nodes: List<Node2>
    )

    data class Node2(
        val title: String
    )

    data class Events(
        val nodes: List<Node1>
    )

    /**
     * Nested events carry only title and times through OnChannelEvent1, which is lighter than the
     * top-level OnChannelEvent because it does not repeat the channel.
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
}
