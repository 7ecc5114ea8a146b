/*
 * Defines an Apollo GraphQL query that fetches one content item's playlists together with a page
 * of each playlist's sub-items. The constructor values become the query variables, and
 * serializeVariables writes them out through the generated variables adapter. adapter() parses the
 * JSON response into the nested Data classes, which follow the selection set: Content, then
 * OnContentPlayable, Playlists, OnContentList, Node, SubItems and finally Node1. Fields that come
 * from an inline fragment are nullable and are filled only when the returned __typename matches
 * that fragment.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.PlaylistQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.PlaylistQuerySelections

/**
 * Because categoryID defaults to Optional.Absent, the variable is left out of the request unless a
 * value is set; Optional.Present(null) sends an explicit null. offset and limit page the
 * sub-items, while the document fixes the number of playlists at 1.
 */
data class PlaylistQuery(
  val id: String,
  val backdropSize: Int,
  val categoryID: Optional<String?> = Optional.Absent,
  val offset: Int,
  val limit: Int
) : Query<PlaylistQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The Absent versus Present distinction on categoryID is applied in this call, and
    // withDefaultValues is passed through unchanged.
    PlaylistQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter so that Apollo can read the response into Data and
   * write Data back out.
   */
  override fun adapter(): Adapter<Data> = PlaylistQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", typed as the schema's Query type and carries the root
   * selections, so Apollo can walk the response one field at a time.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = cz.garrolix.android.api_content.type.Query.type)
          .selections(PlaylistQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  /**
   * onContentPlayable is null when the returned content is not a ContentPlayable; __typename holds
   * the actual type.
   */
  data class Content(
    val __typename: String,
    val onContentPlayable: OnContentPlayable?
  )

  data class OnContentPlayable(
    val playlists: Playlists
  )

  /**
   * The document asks for playlists(limit: 1), so onContentList.nodes holds at most one playlist.
   */
  data class Playlists(
    val __typename: String,
    val pageInfo: PageInfo,
    val onContentList: OnContentList
  )

  /**
   * Paging data for the outer playlist list, while PageInfo1 describes the sub-item page that
   * offset and limit select.
   */
  data class PageInfo(
    val offset: Int,
    val hasPrevPage: Boolean,
    val hasNextPage: Boolean,
    val total: Int?
  )

  data class OnContentList(
    val nodes: List<Node>
  )

  data class Node(
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node1>,
    val pageInfo: PageInfo1
  )

  /**
   * Of onChannelEvent, onPvrRecording and onIShow, only the one matching __typename is non-null,
   * and all three are null for any other type.
   */
  data class Node1(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val backdrop: Backdrop?,
    val availability: Availability,
    val adultRating: AdultRating?,
    val onChannelEvent: OnChannelEvent?,
    val onPvrRecording: OnPvrRecording?,
    val onIShow: OnIShow?
  )

  data class Backdrop(
    val url: String
  )

  data class Availability(
    val accessProblem: String?,
    val accessFrom: Double?,
    val accessTo: Double?
  )

  data class AdultRating(
    val title: String,
    val age: Int
  )

  data class OnChannelEvent(
    val start: Double,
    val end: Double,
    val showMeta: ShowMeta,
    val channel: Channel
  )

  data class ShowMeta(
    val year: String?,
    val duration: Double?,
    val ratingStars: Double?,
    val seasonNo: Int?,
    val episodeNo: Int?,
    val genres: Genres
  )

  data class Genres(
    val nodes: List<Node2>
  )

  data class Node2(
    val title: String
  )

  data class Channel(
    val id: String,
    val title: String
  )

  /**
   * recordingMeta is nullable, so start, end, expires and channel can be missing even when
   * showMeta is present.
   */
  data class OnPvrRecording(
    val recordingMeta: RecordingMeta?,
    val showMeta: ShowMeta1
  )

  data class RecordingMeta(
    val start: Double,
    val end: Double,
    val expires: Double,
    val channel: Channel1
  )

  data class Channel1(
    val id: String,
    val title: String
  )

  data class ShowMeta1(
    val year: String?,
    val duration: Double?,
    val ratingStars: Double?,
    val seasonNo: Int?,
    val episodeNo: Int?,
    val genres: Genres1
  )

  data class Genres1(
    val nodes: List<Node3>
  )

  data class Node3(
    val title: String
  )

  data class OnIShow(
    val showMeta: ShowMeta2
  )

  data class ShowMeta2(
    val duration: Double?
  )

  data class PageInfo1(
    val offset: Int,
    val hasPrevPage: Boolean,
    val hasNextPage: Boolean,
    val total: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "de0e3a2cee30c621504c9dd2cadd51e607e08f5a311a715f76fd349f24a6216c"

    // The text is rebuilt on every read, and ${'$'} puts a literal dollar sign before each
    // variable name.
    val OPERATION_DOCUMENT: String
      get() = "query Playlist(${'$'}id: ID!, ${'$'}backdropSize: Int!, ${'$'}categoryID: ID, ${'$'}offset: Int!, ${'$'}limit: Int!) { content(id: ${'$'}id) { __typename ... on ContentPlayable { playlists(limit: 1, categoryID: ${'$'}categoryID) { __typename ... on ContentList { nodes { id type title subItems(offset: ${'$'}offset, limit: ${'$'}limit) { nodes { __typename id type title description backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessProblem accessFrom accessTo } adultRating { title age } ... on ChannelEvent { start end showMeta { year duration ratingStars seasonNo episodeNo genres { nodes { title } } } channel { id title } } ... on PvrRecording { recordingMeta { start end expires channel { id title } } showMeta { year duration ratingStars seasonNo episodeNo genres { nodes { title } } } } ... on IShow { showMeta { duration } } } pageInfo { offset hasPrevPage hasNextPage total } } } } pageInfo { offset hasPrevPage hasNextPage total } } } } }"

    // Must match the operation name in the document, "query Playlist".
    const val OPERATION_NAME: String = "Playlist"
  }
}
