/*
 * Describes, as a tree of Apollo compiled selections, which fields a paged content-list query
 * reads: page info plus a list of content nodes. Each node gets common fields, then
 * type-conditioned fragments that add fields only when the node's __typename is among a fragment's
 * possible types. Several fields take arguments bound to operation variables (posterSize,
 * timeFrom, timeTo, quality, format, capabilities, drmType, overrun), so one tree serves every
 * variable set. Lists are built bottom-up and joined into __root, the only public entry, which
 * Apollo walks to read and write the normalized cache.
 */
package cz.garrolix.android.api_content.fragment.selections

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

/**
 * Object properties are initialized top to bottom, so each list must be declared before any list
 * that nests it; moving __root or __nodes above their parts would capture uninitialized (null)
 * references.
 */
object CategoryContentListLegacySelections {
  /**
   * Both fields are non-null, so a response missing offset or hasNextPage fails parsing instead of
   * yielding a partial page.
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
   * Used by the node-level poster field; its format arguments sit on that field, not here.
   */
  private val __poster = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable, so an absent access window or problem reads as null rather than
   * an error.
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
   * Same content as __adultRating1 and __adultRating2; each nesting point keeps its own list, so
   * editing one changes only that path.
   */
  private val __adultRating = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Applies only to PvrRecording nodes, which also match the IRecording fragment below, so such a
   * node gets epgTitle plus recordingMeta.
   */
  private val __onPvrRecording = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __adultRating1 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The recording's channel is read only for its id and adult flag, unlike the richer channel
   * under __channel1.
   */
  private val __channel = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating1).build()
  )

  private val __obsolete_event = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel is non-null while obsolete_event may be null, so a recording without a linked event
   * still parses.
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
   * IRecording covers both ChannelEvent and PvrRecording, so this recordingMeta block is requested
   * for either type.
   */
  private val __onIRecording = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  private val __poster1 = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __adultRating2 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The channel poster uses the same posterSize variable and fixed ORIGINAL style as the node
   * poster, so both images are sized alike.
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
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__poster_format).value(
        mapOf<String, Any?>(
          "size" to CompiledVariable("posterSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(__poster1).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating2).build()
  )

  /**
   * Selected for ChannelEvent nodes; for example a ChannelEvent node matches this, IRecording,
   * IPlayable and IShow at once, so its fields are the union of all four.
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
   * Events nested under a Channel node read title, while ChannelEvent nodes at the top level read
   * epgTitle.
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
   * __typename comes first so the ChannelEvent condition can be checked; nodes of any other type
   * yield only their typename.
   */
  private val __nodes1 = listOf(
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
   * Non-null list of non-null items: an empty list is valid, a null entry is not.
   */
  private val __events = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * The events window comes from the timeFrom and timeTo variables, so each Channel node carries
   * only events in the requested range.
   */
  private val __onChannel = listOf(
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__events_from).value(
        CompiledVariable("timeFrom")
      ).build(),
      CompiledArgument.Builder(Channel.__events_to).value(
        CompiledVariable("timeTo")
      ).build()
    )).selections(__events).build()
  )

  /**
   * Every stream field is nullable, so a StorageStream may omit position or bounds.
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
   * Only StorageStream adds fields; any other stream type returns just __typename.
   */
  private val __stream = listOf(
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
   * All five stream options go in as one object argument whose members are bound to operation
   * variables of the same names.
   */
  private val __onIPlayable = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IPlayable.__stream_ops).value(
        mapOf<String, Any?>(
          "quality" to CompiledVariable("quality"),
          "format" to CompiledVariable("format"),
          "capabilities" to CompiledVariable("capabilities"),
          "drmType" to CompiledVariable("drmType"),
          "overrun" to CompiledVariable("overrun")
        )
      ).build()
    )).selections(__stream).build()
  )

  /**
   * mdbTitleID is a nullable Int, so shows without that id parse with null.
   */
  private val __showMeta = listOf(
    CompiledField.Builder(
      name = "mdbTitleID",
      type = GraphQLInt.type
    ).build()
  )

  private val __onIShow = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Only Person nodes request initials.
   */
  private val __onPerson = listOf(
    CompiledField.Builder(
      name = "initials",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Recursion happens here: a ContentList sub-item reuses CategoryContentListSelections.__root,
   * pulling that whole selection into the second nesting level.
   */
  private val __subItems1 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    ).selections(CategoryContentListSelections.__root).build()
  )

  /**
   * limit 1 with offset 0 asks for at most the first sub-item of each first-level sub-item.
   */
  private val __nodes2 = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__subItems_limit).value(1).build(),
      CompiledArgument.Builder(IContent.__subItems_offset).value(0).build()
    )).selections(__subItems1).build()
  )

  /**
   * Nodes of the first-level subItems list, each of which asks again for its own first sub-item.
   */
  private val __subItems = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes2).build()
  )

  /**
   * Shared fields come first, then fragments by type, then subItems; a Channel node, for example,
   * matches the Channel and IPlayable conditions and gets events plus stream.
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
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__poster_format).value(
        mapOf<String, Any?>(
          "size" to CompiledVariable("posterSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(__poster).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating).build(),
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
    ).selections(__onIShow).build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    ).selections(__onPerson).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__subItems_limit).value(1).build(),
      CompiledArgument.Builder(IContent.__subItems_offset).value(0).build()
    )).selections(__subItems).build()
  )

  /**
   * Entry point handed to Apollo; every private list is reached only through this tree.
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
