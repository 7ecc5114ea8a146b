/*
 * Describes, as a fixed tree of Apollo compiled selections, which fields are read from a paged
 * content list: page info plus, for each node, shared content fields and extra fields picked by
 * the node's concrete type. Each private list is a branch that a parent field attaches through
 * selections(), and the public __root joins them into the tree Apollo walks when it parses a
 * response or writes it to its normalized cache. Arguments refer to operation variables by name,
 * so the operation using this selection set must declare posterSize, backdropSize, timeFrom,
 * timeTo, quality, format, capabilities, drmType and overrun. __typename is selected wherever
 * inline fragments follow so the concrete type can be matched.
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
 * Kotlin initializes this object's properties top to bottom on first access, so every list must
 * stay above any list that passes it to selections(); moving one below its user would put null
 * into the tree.
 */
public object CategoryContentListSelections {
  /**
   * Read directly under the list root; both fields are typed notNull(), so they are declared never
   * null.
   */
  private val __pageInfo = listOf(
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
   * Sub-selection for the main poster (alias poster, style ORIGINAL) in __nodes; __poster1 and
   * __backdrop hold the same url-only field but remain separate lists, one per parent field.
   */
  private val __poster = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Used under the backgroundPoster alias; the url it returns is the BLURRY style because of the
   * parent's argument.
   */
  private val __poster1 = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __backdrop = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three availability fields are nullable, so any of them may be absent even though the
   * availability object itself is declared non-null in __nodes.
   */
  private val __availability = listOf(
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
   * Rating of the node itself; __adultRating1 and __adultRating2 repeat these two fields for
   * channels nested in recordings and in channel events.
   */
  private val __adultRating = listOf(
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
   * The parent field is a non-null list of non-null Action objects, so a node without actions
   * comes back as an empty list, not null.
   */
  private val __actions = listOf(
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
   * Applies only when a node's __typename is PvrRecording; its epgTitle is merged with the common
   * node fields.
   */
  private val __onPvrRecording = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __adultRating1 = listOf(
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
   * Channel as reached through recordingMeta; unlike __channel1 it selects no poster, so it
   * depends on no posterSize value.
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
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating1).build()
  )

  /**
   * Only id and type of the obsolete_event are read.
   */
  private val __obsolete_event = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * channel is declared non-null while obsolete_event is nullable, so only the latter may be
   * missing inside a recordingMeta.
   */
  private val __recordingMeta = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "obsolete_event",
      type = ChannelEvent.type
    ).selections(__obsolete_event).build()
  )

  /**
   * Body of the IRecording fragment, which matches both ChannelEvent and PvrRecording nodes;
   * recordingMeta itself is nullable.
   */
  private val __onIRecording = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  private val __poster2 = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __adultRating2 = listOf(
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
   * Channel of a ChannelEvent node. Its poster argument is an input object built at request time:
   * size comes from the posterSize variable and style is fixed to ORIGINAL, so one posterSize
   * value sizes both node posters and these channel posters.
   */
  private val __channel1 = listOf(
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
      name = "poster",
      type = Picture.type
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(Channel.__poster_format).value(
            mapOf<String, Any?>(
              "size" to CompiledVariable("posterSize"),
              "style" to "ORIGINAL"
            )
          ).build()
        )
      )
      .selections(__poster2).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating2).build()
  )

  /**
   * Fields added for ChannelEvent nodes; start and end are non-null floats and the nested channel
   * is read with __channel1.
   */
  private val __onChannelEvent = listOf(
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
   * Per-event fields for events listed under a Channel node; it reads title rather than epgTitle
   * and no channel, since the parent already is that channel.
   */
  private val __onChannelEvent1 = listOf(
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
   * __typename is required so the ChannelEvent fragment below can be matched; an event node of any
   * other type yields only its typename.
   */
  private val __nodes1 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf(
        "ChannelEvent"
      )
    ).selections(__onChannelEvent1).build()
  )

  /**
   * nodes is a non-null list of non-null IContent items, each read with __nodes1.
   */
  private val __events = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * Only Channel nodes load events, bounded by the timeFrom and timeTo variables; Apollo's
   * normalized cache keys a field by its argument values, so different time windows are stored as
   * separate entries.
   */
  private val __onChannel = listOf(
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(Channel.__events_from).value(
            CompiledVariable("timeFrom")
          ).build(),
          CompiledArgument.Builder(Channel.__events_to).value(
            CompiledVariable("timeTo")
          ).build()
        )
      )
      .selections(__events).build()
  )

  /**
   * Playback data of a StorageStream; all four floats are nullable.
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
    ).build()
  )

  /**
   * StorageStream is the only fragment here, so a stream of any other IStream type returns just
   * its __typename.
   */
  private val __stream = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf(
        "StorageStream"
      )
    ).selections(__onStorageStream).build()
  )

  /**
   * position is nullable while the watched object is declared non-null, so an unwatched item can
   * still carry a watched object with no position.
   */
  private val __watched = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Applies to Channel, ChannelEvent, ContentPlayable, PvrRecording and VodEntry nodes. stream
   * takes one ops input object whose five entries are all variables, so each distinct combination
   * of quality, format, capabilities, drmType and overrun forms a separate argument set.
   */
  private val __onIPlayable = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(IPlayable.__stream_ops).value(
            mapOf<String, Any?>(
              "quality" to CompiledVariable("quality"),
              "format" to CompiledVariable("format"),
              "capabilities" to CompiledVariable("capabilities"),
              "drmType" to CompiledVariable("drmType"),
              "overrun" to CompiledVariable("overrun")
            )
          ).build()
        )
      )
      .selections(__stream).build(),
    CompiledField.Builder(
      name = "watched",
      type = Watched.type.notNull()
    ).selections(__watched).build()
  )

  /**
   * Only each genre's title is read.
   */
  private val __nodes2 = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Genres come as a non-null list of non-null IContent nodes, so no genres means an empty list.
   */
  private val __genres = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes2).build()
  )

  /**
   * year is read as a nullable string and mdbTitleID as a nullable int; genres is declared
   * non-null.
   */
  private val __showMeta = listOf(
    CompiledField.Builder(
      name = "year",
      type = GraphQLString.type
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
   * Body of the IShow fragment, shared by ChannelEvent, ContentShow, PvrBundle, PvrRecording and
   * VodEntry nodes.
   */
  private val __onIShow = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Fields for every node come first, then type-conditioned fragments. The two poster entries
   * share a field name, so their aliases give them distinct response keys, and their style
   * arguments (ORIGINAL and BLURRY) pick different images at the same posterSize. A node merges
   * every fragment whose possibleTypes holds its __typename: a ChannelEvent gets the IRecording,
   * ChannelEvent, IPlayable and IShow fields, a Channel gets only Channel and IPlayable, and a
   * ContentShow gets only IShow.
   */
  private val __nodes = listOf(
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
      name = "poster",
      type = Picture.type
    )
      .alias("poster")
      .arguments(
        listOf(
          CompiledArgument.Builder(IContent.__poster_format).value(
            mapOf<String, Any?>(
              "size" to CompiledVariable("posterSize"),
              "style" to "ORIGINAL"
            )
          ).build()
        )
      )
      .selections(__poster).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    )
      .alias("backgroundPoster")
      .arguments(
        listOf(
          CompiledArgument.Builder(IContent.__poster_format).value(
            mapOf<String, Any?>(
              "size" to CompiledVariable("posterSize"),
              "style" to "BLURRY"
            )
          ).build()
        )
      )
      .selections(__poster1).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(IContent.__backdrop_format).value(
            mapOf<String, Any?>(
              "size" to CompiledVariable("backdropSize"),
              "style" to "ORIGINAL"
            )
          ).build()
        )
      )
      .selections(__backdrop).build(),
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
      possibleTypes = listOf(
        "PvrRecording"
      )
    ).selections(__onPvrRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf(
        "ChannelEvent",
        "PvrRecording"
      )
    ).selections(__onIRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf(
        "ChannelEvent"
      )
    ).selections(__onChannelEvent).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf(
        "Channel"
      )
    ).selections(__onChannel).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf(
        "Channel",
        "ChannelEvent",
        "ContentPlayable",
        "PvrRecording",
        "VodEntry"
      )
    ).selections(__onIPlayable).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf(
        "ChannelEvent",
        "ContentShow",
        "PvrBundle",
        "PvrRecording",
        "VodEntry"
      )
    ).selections(__onIShow).build()
  )

  /**
   * The only public member and the tree handed to Apollo: a page yields its pageInfo and a
   * non-null list of nodes, each read with __nodes.
   */
  public val __root: List<CompiledSelection> = listOf(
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
