/*
 * Holds one page of a category's content list as immutable values that Apollo fills from a GraphQL
 * fragment. The root carries paging info and a list of nodes. Each node has shared fields plus
 * nullable on-prefixed members, one per type condition, and only those matching the node's
 * concrete type are filled. Consumers read __typename or test which on-members are non-null to
 * decide how to handle a node, and follow subItems into nested lists. Nothing here computes or
 * mutates state: every class is plain data with structural equality.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Fragment
import cz.garrolix.android.api_content.type.ViewEnum

data class CategoryContentListLegacy(
  val pageInfo: PageInfo,
  val nodes: List<Node>
) : Fragment.Data {
  /**
   * hasNextPage tells whether more nodes follow this page, and offset is kept exactly as the
   * response gives it.
   */
  data class PageInfo(
    val offset: Int,
    val hasNextPage: Boolean
  )
  /**
   * The fields from id through subItems are present for every node, while each of the six
   * on-members stays null unless the node matches that type condition.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val poster: Poster?,
    val availability: Availability,
    val adultRating: AdultRating?,
    val subItems: SubItems,
    val onPvrRecording: OnPvrRecording?,
    val onIRecording: OnIRecording?,
    val onChannelEvent: OnChannelEvent?,
    val onChannel: OnChannel?,
    val onIPlayable: OnIPlayable?,
    val onIShow: OnIShow?,
    val onPerson: OnPerson?
  )
  data class Poster(
    val url: String
  )
  /**
   * Either access bound may be null, which means the response left it out, and accessProblem is
   * nullable independently of the bounds.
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
  /**
   * Each sub-item node wraps a further categoryContentList, so lists can nest inside a node.
   */
  data class SubItems(
    val nodes: List<Node1>
  )
  data class Node1(
    val subItems: SubItems1
  )
  data class SubItems1(
    val __typename: String,
    val categoryContentList: CategoryContentList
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
  data class Channel(
    val id: String,
    val adultRating: AdultRating1?
  )
  data class AdultRating1(
    @Deprecated(message = "used only by API Bridge")
    val obsolete_forAdult: Boolean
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
  data class Channel1(
    val id: String,
    val type: String,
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
  /**
   * A channel node carries its events, and an event has a title and times only when its own
   * onChannelEvent condition matched.
   */
  data class OnChannel(
    val events: Events
  )
  data class Events(
    val nodes: List<Node2>
  )
  data class Node2(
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
   * Position and time fields can be reached only through onStorageStream, which is null for every
   * other stream kind.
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
  data class OnIShow(
    val showMeta: ShowMeta
  )
  data class ShowMeta(
    val mdbTitleID: Int?
  )
  data class OnPerson(
    val initials: String
  )
}
