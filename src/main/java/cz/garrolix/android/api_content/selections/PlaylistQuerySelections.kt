/*
 * Describes, as Apollo compiled selections, a query that loads the content item for the `id`
 * variable and, if it is a ContentPlayable, its `playlists` for `categoryID`. Each playlist
 * returns an ID, type and title plus one page of `subItems` chosen by `limit` and `offset`, with
 * paging info. Items in that page share common fields and add per-type data through ChannelEvent,
 * PvrRecording and IShow fragments. Only `__root` is public. Every private list is the child
 * selection of one field or fragment, and it sits above the parent that reads it because object
 * properties initialize in declaration order.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.ContentPlayable
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.PageInfo
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta

object PlaylistQuerySelections {
  /**
   * Nested under `backdrop`, which is nullable; when present it carries a non-null `url`.
   */
  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * `accessProblem`, `accessFrom` and `accessTo` are all nullable, so an item may report none of
   * them.
   */
  private val __availability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessProblem",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accessFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessTo",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Read only when the nullable `adultRating` object is present; then `title` and `age` are both
   * non-null.
   */
  private val __adultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __nodes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Genre names, one `title` per node in a non-null `genres` list.
   */
  private val __genres: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes2
    ).build()
  )

  /**
   * Show metadata for ChannelEvent items: every scalar here is nullable, while `genres` is
   * non-null.
   */
  private val __showMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "ratingStars",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "seasonNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "episodeNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "genres",
      type = ContentList.type.notNull()
    ).selections(
      selections = __genres
    ).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied when `__typename` is ChannelEvent; `start` and `end` are non-null floats, and
   * `channel` takes the id/title pair from `__channel`.
   */
  private val __onChannelEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(
      selections = __showMeta
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(
      selections = __channel
    ).build()
  )

  /**
   * Same fields as `__channel`, but kept as a separate list for the `recordingMeta.channel` path,
   * so editing one does not change the other.
   */
  private val __channel1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * `recordingMeta` is nullable, but when present its `start`, `end`, `expires` and `channel` are
   * all non-null.
   */
  private val __recordingMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expires",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(
      selections = __channel1
    ).build()
  )

  /**
   * Same content as `__nodes2`, held separately for the PvrRecording path.
   */
  private val __nodes3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __genres1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes3
    ).build()
  )

  /**
   * Show metadata for PvrRecording items, with the same fields as `__showMeta`.
   */
  private val __showMeta1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "ratingStars",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "seasonNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "episodeNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "genres",
      type = ContentList.type.notNull()
    ).selections(
      selections = __genres1
    ).build()
  )

  /**
   * Applied when `__typename` is PvrRecording; it combines recording data with full show metadata.
   */
  private val __onPvrRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(
      selections = __recordingMeta
    ).build(),
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(
      selections = __showMeta1
    ).build()
  )

  /**
   * Only `duration` is selected here, for every type that implements IShow.
   */
  private val __showMeta2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * A ChannelEvent or PvrRecording matches both its own fragment and this one, so its `showMeta`
   * is the union of both selections. For a ContentShow, PvrBundle or VodEntry, `duration` is the
   * only show field requested.
   */
  private val __onIShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(
      selections = __showMeta2
    ).build()
  )

  /**
   * Common fields for every subItems node come first, then three fragments. `__typename` must stay
   * selected because the parser compares it against each fragment's `possibleTypes` to decide
   * which fragments apply. For example, a VodEntry node gets the common fields plus
   * `showMeta.duration` through IShow, and nothing from the other two fragments. The `backdrop`
   * argument joins the `backdropSize` variable with the fixed style "ORIGINAL".
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format).value(
        mapOf(
          "size" to CompiledVariable("backdropSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(
      selections = __backdrop
    ).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(
      selections = __availability
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(
      selections = __adultRating
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(
      selections = __onChannelEvent
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(
      selections = __onPvrRecording
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(
      selections = __onIShow
    ).build()
  )

  /**
   * Paging state of one playlist's `subItems`: `offset`, `hasPrevPage` and `hasNextPage` are
   * non-null, and `total` may be null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPrevPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * One page of a playlist's items together with its paging info.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes1
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo
    ).build()
  )

  /**
   * The `subItems` page is chosen by the `limit` and `offset` variables, so the same two values
   * are sent for every playlist returned.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__subItems_limit).value(
        CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(IContent.__subItems_offset).value(
        CompiledVariable("offset")
      ).build()
    )).selections(
      selections = __subItems
    ).build()
  )

  /**
   * Playlists arrive as nodes only when the `playlists` value has `__typename` ContentList.
   */
  private val __onContentList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes
    ).build()
  )

  /**
   * Paging info for the playlists list itself, a separate copy of the `__pageInfo` fields.
   */
  private val __pageInfo1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPrevPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * `pageInfo` sits outside the ContentList fragment, so it is selected whatever the runtime type,
   * while `nodes` depends on the fragment matching.
   */
  private val __playlists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    ).selections(
      selections = __onContentList
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo1
    ).build()
  )

  /**
   * `limit` is the literal 1 rather than a variable, so callers cannot change it through query
   * variables; `categoryID` does come from the variables.
   */
  private val __onContentPlayable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "playlists",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(ContentPlayable.__playlists_categoryID).value(
        CompiledVariable("categoryID")
      ).build(),
      CompiledArgument.Builder(ContentPlayable.__playlists_limit).value(
        1
      ).build()
    )).selections(
      selections = __playlists
    ).build()
  )

  /**
   * Only a content item whose `__typename` is ContentPlayable yields playlists; any other type
   * returns just its type name.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentPlayable",
      possibleTypes = listOf("ContentPlayable")
    ).selections(
      selections = __onContentPlayable
    ).build()
  )

  /**
   * Entry point: the `content` field, looked up by the `id` variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__content_id).value(
        CompiledVariable("id")
      ).build()
    )).selections(
      selections = __content
    ).build()
  )
}
