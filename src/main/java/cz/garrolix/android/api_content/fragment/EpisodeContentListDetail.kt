/*
 * Immutable value types that hold one result of an Apollo GraphQL fragment: a list of content
 * nodes, each with shared fields and optional type-specific parts. Each nested class mirrors one
 * selection set, so a field path in the query maps to a chain of properties here. Nothing here
 * fetches or transforms data; readers pick the part that matches a node's type.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment

import cz.garrolix.android.api_content.type.ViewEnum

data class EpisodeContentListDetail(
    val nodes: List<Node>
) : Fragment.Data {
    /**
     * The common fields are always present. The on-prefixed fields are inline fragments, non-null
     * only when the node's __typename matches that type, so several of them may be null at once.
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
        val availability: Availability,
        val shortActions: List<ShortAction>,
        val onChannelEvent: OnChannelEvent?,
        val onPvrRecording: OnPvrRecording?,
        val onIRecording: OnIRecording?,
        val onIShow: OnIShow?,
        val onIPlayable: OnIPlayable?
    )

    data class Availability(
        val accessFrom: Double?,
        val accessTo: Double?,
        val accessProblem: String?
    )

    data class ShortAction(
        val id: String,
        val title: String,
        val type: String,
        val arguments: List<Argument>
    )

    data class Argument(
        val name: String,
        val value: String
    )

    /**
     * All fields here are non-null, so a matching event always carries a channel and both start
     * and end.
     */
    data class OnChannelEvent(
        val epgTitle: String,
        val channel: Channel,
        val start: Double,
        val end: Double
    )

    data class Channel(
        val id: String,
        val title: String,
        val adultRating: AdultRating?
    )

    data class AdultRating(
        @Deprecated("used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class OnIRecording(
        val recordingMeta: RecordingMeta?
    )

    /**
     * Uses Channel1 rather than Channel because it is its own selection, though the two have the
     * same fields.
     */
    data class RecordingMeta(
        val channel: Channel1,
        val start: Double,
        val end: Double,
        @Deprecated("used only by API Bridge")
        val obsolete_event: Obsolete_event?
    )

    data class Channel1(
        val id: String,
        val title: String,
        val adultRating: AdultRating1?
    )

    data class AdultRating1(
        @Deprecated("used only by API Bridge")
        val obsolete_forAdult: Boolean
    )

    data class Obsolete_event(
        val id: String
    )

    data class OnIPlayable(
        val stream: Stream
    )

    data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?
    )

    /**
     * All three fields are nullable, so a storage stream may report no position, start or
     * duration.
     */
    data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val duration: Double?
    )

    data class OnPvrRecording(
        val epgTitle: String
    )

    data class OnIShow(
        val showMeta: ShowMeta
    )

    data class ShowMeta(
        val duration: Double?,
        val shortTitle: String?,
        val episodeNo: Int?,
        val seasonNo: Int?,
        val mdbTitleID: Int?
    )

    data class Poster(
        val url: String
    )

    data class Backdrop(
        val url: String
    )
}
