/*
 * Describes, as Apollo compiled selections, the shape of a paged content list: a page-info block
 * plus a list of content nodes, each with common fields and extra fields chosen by concrete type.
 * Nested selection lists are built bottom-up as private properties and assembled into the public
 * __root, the only member read from outside. Runtime values such as posterSize, backdropSize,
 * timeFrom, timeTo and the five stream options are referenced by variable name, so any operation
 * that includes this fragment has to declare them all. Properties of an object initialize in
 * declaration order, so every list must be declared above any list that nests it, or the parent
 * would capture null.
 */
package cz.garrolix.android.api_content.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.Action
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
import cz.garrolix.android.api_content.type.PageInfo
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.Watched

/**
 * Holds only immutable lists, built once on first access, so it keeps no per-call state.
 */
object CategoryContentListHomeScreenLegacySelections {
  /**
   * Both fields are non-null, so a response missing either one does not fit this shape.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only the url of the node poster is read; its size and style arguments are attached where the
   * poster field is declared in __nodes.
   */
  private val __poster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selection for the backdrop fetched with style ORIGINAL under the response key backdrop.
   */
  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same fields as __backdrop but owned by the blurry backgroundBackdrop field, so editing one
   * list leaves the other unchanged.
   */
  private val __backdrop1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable, so an item may arrive with no access window or problem text and
   * readers must handle null.
   */
  private val __availability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessTo",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessProblem",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Rating of the node itself; the field is nullable, but when present both age and
   * obsolete_forAdult are non-null.
   */
  private val __adultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Each action has non-null id and type strings; per __nodes, the list and its entries are
   * non-null as well.
   */
  private val __actions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied only when the node's __typename is PvrRecording; ChannelEvent nodes get epgTitle
   * through __onChannelEvent instead.
   */
  private val __onPvrRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Rating of the channel inside recordingMeta, kept as its own copy of the node-level rating
   * list.
   */
  private val __adultRating1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Channel reached through recordingMeta; unlike __channel1 it asks for no poster, so no
   * posterSize is needed along this path.
   */
  private val __channel: List<CompiledSelection> = listOf(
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
    ).selections(__adultRating1).build()
  )

  /**
   * The event is nullable and only its id is read.
   */
  private val __obsolete_event: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel, start and end are non-null whenever recordingMeta itself is present; obsolete_event
   * may still be null.
   */
  private val __recordingMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel).build(),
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
    ).selections(__obsolete_event).build()
  )

  /**
   * recordingMeta is nullable, so a ChannelEvent or PvrRecording node may carry no recording data
   * at all.
   */
  private val __onIRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  /**
   * Channel poster under a ChannelEvent node; only the url is read.
   */
  private val __poster1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Rating of the channel attached to a ChannelEvent node.
   */
  private val __adultRating2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Adds a poster to what __channel requests, using the same posterSize variable and ORIGINAL
   * style as the node poster, so channel and node posters share one requested size.
   */
  private val __channel1: List<CompiledSelection> = listOf(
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
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__poster_format).value(mapOf<String, Any?>(
        "size" to CompiledVariable("posterSize"),
        "style" to "ORIGINAL"
      )).build()
    )).selections(__poster1).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating2).build()
  )

  /**
   * Fields read only when the node is a ChannelEvent; start, end and channel are non-null, so such
   * a node always carries its time range and channel.
   */
  private val __onChannelEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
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
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel1).build()
  )

  /**
   * Events listed under a Channel node expose title rather than epgTitle, together with non-null
   * start and end.
   */
  private val __onChannelEvent1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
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
   * Each event's __typename decides whether __onChannelEvent1 applies; entries of any other
   * IContent type carry only __typename.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent1).build()
  )

  /**
   * Both the list and its entries are non-null, so an empty time window gives an empty list, not
   * null.
   */
  private val __events: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * The window bounds come from the timeFrom and timeTo variables and are applied only to Channel
   * nodes; other node types never request events.
   */
  private val __onChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__events_from).value(CompiledVariable("timeFrom")).build(),
      CompiledArgument.Builder(Channel.__events_to).value(CompiledVariable("timeTo")).build()
    )).selections(__events).build()
  )

  /**
   * Every field is nullable, so a storage stream may lack position, time bounds or duration.
   */
  private val __onStorageStream: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * __typename tells which stream type came back; only a StorageStream gets the fields of
   * __onStorageStream, every other stream type exposes just __typename.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf("StorageStream")
    ).selections(__onStorageStream).build()
  )

  /**
   * positionPercent may be null even though the watched object itself is non-null.
   */
  private val __watched: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "positionPercent",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The stream ops argument is a single object built from five variables, so all five must be set
   * for any node that matches IPlayable: Channel, ChannelEvent, ContentPlayable, PvrRecording or
   * VodEntry.
   */
  private val __onIPlayable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IPlayable.__stream_ops).value(mapOf<String, Any?>(
        "quality" to CompiledVariable("quality"),
        "format" to CompiledVariable("format"),
        "capabilities" to CompiledVariable("capabilities"),
        "drmType" to CompiledVariable("drmType"),
        "overrun" to CompiledVariable("overrun")
      )).build()
    )).selections(__stream).build(),
    CompiledField.Builder(
      name = "watched",
      type = Watched.type.notNull()
    ).selections(__watched).build()
  )

  /**
   * Genres are read by title only.
   */
  private val __nodes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Genre entries come back as a non-null list of non-null IContent items.
   */
  private val __genres: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes2).build()
  )

  /**
   * Only genres is non-null; year, ratingStars, duration and mdbTitleID can each be null.
   */
  private val __showMeta: List<CompiledSelection> = listOf(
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
      name = "genres",
      type = ContentList.type.notNull()
    ).selections(__genres).build(),
    CompiledField.Builder(
      name = "mdbTitleID",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Matches ChannelEvent, ContentShow, PvrBundle, PvrRecording and VodEntry, so a Channel node
   * never carries showMeta.
   */
  private val __onIShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Every node gets the common fields; the type-conditioned fragments then add fields by
   * __typename. For example, a PvrRecording matches PvrRecording, IRecording, IPlayable and IShow;
   * a ChannelEvent matches IRecording, ChannelEvent, IPlayable and IShow; a Channel matches only
   * Channel and IPlayable. backdrop is requested twice with different style arguments, and the
   * aliases backdrop and backgroundBackdrop keep the two results under separate response keys.
   */
  private val __nodes: List<CompiledSelection> = listOf(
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
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__poster_format).value(mapOf<String, Any?>(
        "size" to CompiledVariable("posterSize"),
        "style" to "ORIGINAL"
      )).build()
    )).selections(__poster).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).alias("backdrop")
    .arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format).value(mapOf<String, Any?>(
        "size" to CompiledVariable("backdropSize"),
        "style" to "ORIGINAL"
      )).build()
    )).selections(__backdrop).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).alias("backgroundBackdrop")
    .arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format).value(mapOf<String, Any?>(
        "size" to CompiledVariable("backdropSize"),
        "style" to "BLURRY"
      )).build()
    )).selections(__backdrop1).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating).build(),
    CompiledField.Builder(
      name = "actions",
      type = Action.type.notNull().list().notNull()
    ).selections(__actions).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(__onPvrRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(__onIRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(__onChannel).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
    ).selections(__onIPlayable).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(__onIShow).build()
  )

  /**
   * Entry point for readers of this fragment: pageInfo plus the non-null list of non-null nodes
   * described by __nodes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )
}
