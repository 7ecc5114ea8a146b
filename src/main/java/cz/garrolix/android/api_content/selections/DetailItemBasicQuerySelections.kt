/*
 * Describes, as a tree of Apollo compiled selections, every field that a GraphQL query asks for
 * when it loads one content item by id. The public __root is the entry point. Each private list is
 * the selection set of one field and is hung under its parent through selections(...). The lists
 * are declared leaf-first because Kotlin runs object property initializers in textual order, and a
 * parent that read a later list would see null. Fragments add fields only when the returned
 * object's concrete type is in their possibleTypes. Several arguments and one condition are bound
 * to query variables such as id, posterSize, quality and includeMoreInfo.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.Action
import cz.garrolix.android.api_content.type.ActionArgument
import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ChannelEvent
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.IPlayable
import cz.garrolix.android.api_content.type.IStream
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.StreamLang
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.Watched

/**
 * Holds only immutable lists, built once when the object is first accessed, so the tree can be
 * shared across calls without copying.
 */
object DetailItemBasicQuerySelections {
  /**
   * Selection under content.poster. The Picture itself is nullable in the parent, so url is
   * present only when a poster object is returned.
   */
  private val __poster = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as __poster but kept as a separate list because it hangs under the backdrop field,
   * whose size comes from a different variable.
   */
  private val __backdrop = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable even though availability itself is non-null, so a reader must
   * handle each one being absent on its own.
   */
  private val __availability = listOf(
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
   * The enclosing list is non-null with non-null elements, so a stream without audio languages
   * yields an empty list, never null.
   */
  private val __audioLangs = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same rule as __audioLangs: an empty list when there are no subtitles, never a null entry.
   */
  private val __subtitleLangs = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * These fields are filled only when the stream's concrete type is StorageStream. Any other
   * IStream implementation comes back with just __typename. The four time values are all nullable,
   * unlike the non-null start and end of events.
   */
  private val __onStorageStream = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "timeFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "timeTo",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "audioLangs",
      type = StreamLang.type.notNull().list().notNull()
    ).selections(
      selections = __audioLangs
    ).build(),
    CompiledField.Builder(
      name = "subtitleLangs",
      type = StreamLang.type.notNull().list().notNull()
    ).selections(
      selections = __subtitleLangs
    ).build()
  )

  /**
   * __typename is requested next to the fragment so the runtime can tell whether the returned
   * stream is a StorageStream and apply __onStorageStream. Without it the concrete type would be
   * unknown.
   */
  private val __stream = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf("StorageStream")
    ).selections(
      selections = __onStorageStream
    ).build()
  )

  /**
   * The watched object is non-null, but its position may be null.
   */
  private val __watched = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The stream argument object takes five values, each read from the query variable of the same
   * name when the query runs. Because arguments are part of a field's identity in Apollo's cache,
   * a different quality or format resolves to a separate cached stream.
   */
  private val __onIPlayable = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(IPlayable.__stream_ops).value(
          mapOf<String, Any>(
            "quality" to CompiledVariable("quality"),
            "format" to CompiledVariable("format"),
            "capabilities" to CompiledVariable("capabilities"),
            "drmType" to CompiledVariable("drmType"),
            "overrun" to CompiledVariable("overrun")
          )
        ).build()
      )
    ).selections(
      selections = __stream
    ).build(),
    CompiledField.Builder(
      name = "watched",
      type = Watched.type.notNull()
    ).selections(
      selections = __watched
    ).build()
  )

  /**
   * Channel poster url. It is a separate list from __poster because it sits under Channel rather
   * than directly under content.
   */
  private val __poster1 = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the non-null obsolete_forAdult flag is read. The AdultRating object itself may be null on
   * the channel.
   */
  private val __adultRating = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The poster uses the same posterSize variable as the content poster, plus the literal style
   * ORIGINAL. For example, posterSize bound once sizes both the item's and its channel's poster.
   */
  private val __channel = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(Channel.__poster_format).value(
          mapOf<String, Any>(
            "size" to CompiledVariable("posterSize"),
            "style" to "ORIGINAL"
          )
        ).build()
      )
    ).selections(
      selections = __poster1
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(
      selections = __adultRating
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied only when content's concrete type is ChannelEvent. Here start and end are non-null, so
   * every event carries both times.
   */
  private val __onChannelEvent = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(
      selections = __channel
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * PvrRecording also selects epgTitle. Both fragments write into the same response key, so a
   * reader can take epgTitle from either concrete type.
   */
  private val __onPvrRecording = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same selection as __adultRating, repeated because it belongs to the channel nested under
   * recordingMeta.
   */
  private val __adultRating1 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Lighter than __channel: it has no poster and no type, so the posterSize variable does not
   * affect recording channels.
   */
  private val __channel1 = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(
      selections = __adultRating1
    ).build()
  )

  /**
   * Only the event id is read. The ChannelEvent is nullable, so a recording may have no linked
   * event.
   */
  private val __obsolete_event = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Channel, start and end are non-null, but the whole RecordingMeta is nullable in
   * __onIRecording, so all of them may be missing together.
   */
  private val __recordingMeta = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(
      selections = __channel1
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "obsolete_event",
      type = ChannelEvent.type
    ).selections(
      selections = __obsolete_event
    ).build()
  )

  /**
   * The possible types include ChannelEvent and PvrRecording. A ChannelEvent therefore gets both
   * its own channel, start and end and a separate recordingMeta object with its own channel, start
   * and end.
   */
  private val __onIRecording = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(
      selections = __recordingMeta
    ).build()
  )

  /**
   * Genre entries expose only title. The nodes list is non-null with non-null elements.
   */
  private val __nodes = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Genres carry no condition, so they are fetched whatever includeMoreInfo is.
   */
  private val __genres = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes
    ).build()
  )

  /**
   * Title of each origin node.
   */
  private val __nodes1 = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Wrapped as a ContentList with nodes, like genres, but fetched only when includeMoreInfo is
   * true (see __showMeta).
   */
  private val __origins = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes1
    ).build()
  )

  /**
   * Title of each actor node.
   */
  private val __nodes2 = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Actor list, subject to the includeMoreInfo condition.
   */
  private val __actors = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes2
    ).build()
  )

  /**
   * Title of each director node.
   */
  private val __nodes3 = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Director list, subject to the includeMoreInfo condition.
   */
  private val __directors = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes3
    ).build()
  )

  /**
   * origins, actors and directors carry CompiledCondition(includeMoreInfo, inverted = false), so
   * they are included only when that variable is true. For example, with includeMoreInfo = false
   * the response holds year, ratingStars, duration, shortTitle, genres and mdbTitleID and nothing
   * else.
   */
  private val __showMeta = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ratingStars",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "shortTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "genres",
      type = ContentList.type.notNull()
    ).selections(
      selections = __genres
    ).build(),
    CompiledField.Builder(
      name = "mdbTitleID",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "origins",
      type = ContentList.type.notNull()
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeMoreInfo",
          inverted = false
        )
      )
    ).selections(
      selections = __origins
    ).build(),
    CompiledField.Builder(
      name = "actors",
      type = ContentList.type.notNull()
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeMoreInfo",
          inverted = false
        )
      )
    ).selections(
      selections = __actors
    ).build(),
    CompiledField.Builder(
      name = "directors",
      type = ContentList.type.notNull()
    ).condition(
      listOf(
        CompiledCondition(
          name = "includeMoreInfo",
          inverted = false
        )
      )
    ).selections(
      selections = __directors
    ).build()
  )

  /**
   * The full showMeta is applied to the main item when its type is one of the five IShow
   * implementations.
   */
  private val __onIShow = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(
      selections = __showMeta
    ).build()
  )

  /**
   * Sub items need only their short title, so this trimmed showMeta keeps each sub item small.
   */
  private val __showMeta1 = listOf(
    CompiledField.Builder(
      name = "shortTitle",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same type condition as __onIShow, but it uses the trimmed __showMeta1.
   */
  private val __onIShow1 = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(
      selections = __showMeta1
    ).build()
  )

  /**
   * Every sub item gets __typename and id. Only IShow types also get shortTitle: a Channel node,
   * for instance, is not in the possibleTypes list and comes back with just __typename and id.
   */
  private val __nodes4 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(
      selections = __onIShow1
    ).build()
  )

  /**
   * subItems is non-null, so an item with no children yields an empty nodes list rather than null.
   */
  private val __subItems = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes4
    ).build()
  )

  /**
   * Each action argument is a pair of non-null strings.
   */
  private val __arguments = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * actions is a non-null list of non-null Action entries. Each one carries its own non-null list
   * of arguments, which may be empty.
   */
  private val __actions = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "arguments",
      type = ActionArgument.type.notNull().list().notNull()
    ).selections(
      selections = __arguments
    ).build()
  )

  /**
   * Plain fields apply to every content type, while the five fragments add fields per concrete
   * type. One object can match several fragments at once: a ChannelEvent matches IPlayable,
   * ChannelEvent, IRecording and IShow. __typename comes first so the runtime can decide which
   * fragments apply.
   */
  private val __content = listOf(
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
      name = "view",
      type = ViewEnum.type.notNull()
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
      name = "poster",
      type = Picture.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(IContent.__poster_format).value(
          mapOf<String, Any>(
            "size" to CompiledVariable("posterSize"),
            "style" to "ORIGINAL"
          )
        ).build()
      )
    ).selections(
      selections = __poster
    ).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(IContent.__backdrop_format).value(
          mapOf<String, Any>(
            "size" to CompiledVariable("backdropSize"),
            "style" to "ORIGINAL"
          )
        ).build()
      )
    ).selections(
      selections = __backdrop
    ).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(
      selections = __availability
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
    ).selections(
      selections = __onIPlayable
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
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(
      selections = __onIRecording
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(
      selections = __onIShow
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(
      selections = __subItems
    ).build(),
    CompiledField.Builder(
      name = "actions",
      type = Action.type.notNull().list().notNull()
    ).selections(
      selections = __actions
    ).build()
  )

  /**
   * The only public member and the selection set handed to Apollo for this query. It selects
   * content with its id argument bound to the id variable, using the argument definition
   * Query.__content_id, and nests the whole __content tree beneath it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__content_id).value(
          CompiledVariable("id")
        ).build()
      )
    ).selections(
      selections = __content
    ).build()
  )
}
