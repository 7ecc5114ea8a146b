/*
 * Describes, as Apollo compiled selections, the field tree the CategoryContentListSearch fragment
 * asks of a content list, so the runtime can read and cache responses without the GraphQL text.
 * Each private list is the selection set of one nested field or type condition, and a parent
 * attaches it through selections(), ending at __root. Object properties initialize top to bottom,
 * so each child list must be declared above the parent that uses it, or the parent would capture
 * null. Several arguments are CompiledVariable placeholders whose values come from the operation's
 * variables when it executes.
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
 * Holds only immutable lists built once when the object is first accessed, so every query that
 * uses this fragment shares the same instances.
 */
public object CategoryContentListSearchSelections {
  /**
   * Selection of the top-level node poster; only url, which is non-null whenever the Picture
   * itself is present.
   */
  private val poster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three access fields lack notNull, so each may come back null even though availability
   * itself is required on every node.
   */
  private val availability: List<CompiledSelection> = listOf(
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
   * Attached to the nullable node adultRating; the inner flag is non-null only when adultRating is
   * present.
   */
  private val adultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val showMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Applies through the IShow type condition, so only nodes of the five concrete IShow types
   * listed in nodes carry showMeta, and its duration may still be null.
   */
  private val iShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    )
    .selections(showMeta)
    .build()
  )

  private val pvrRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val channelAdultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Channel data nested under recordingMeta: the id plus its own nullable adultRating.
   */
  private val recordingChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    )
    .selections(channelAdultRating)
    .build()
  )

  private val obsoleteEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel is required inside recordingMeta, but obsolete_event may be null and then carries no
   * id.
   */
  private val recordingMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    )
    .selections(recordingChannel)
    .build(),
    CompiledField.Builder(
      name = "obsolete_event",
      type = ChannelEvent.type
    )
    .selections(obsoleteEvent)
    .build()
  )

  /**
   * recordingMeta is nullable, so an IRecording node may have no recording channel at all.
   */
  private val iRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    )
    .selections(recordingMeta)
    .build()
  )

  private val eventPoster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val channelEventAdultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Channel data for a ChannelEvent node; its poster takes the same posterSize variable and
   * ORIGINAL style as the node poster, so both images share one requested size.
   */
  private val eventChannel: List<CompiledSelection> = listOf(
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
    .arguments(listOf(
      CompiledArgument.Builder(Channel.__poster_format)
        .value(mapOf<String, Any?>("size" to CompiledVariable("posterSize"), "style" to "ORIGINAL"))
        .build()
    ))
    .selections(eventPoster)
    .build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    )
    .selections(channelEventAdultRating)
    .build()
  )

  /**
   * Fields for nodes whose concrete type is ChannelEvent; start and end are required floats here,
   * unlike the optional times read from a storage stream.
   */
  private val onChannelEvent: List<CompiledSelection> = listOf(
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
    )
    .selections(eventChannel)
    .build()
  )

  /**
   * Only title, start and end of each event in a Channel node's events window; it is kept apart
   * from onChannelEvent, which reads epgTitle and the channel.
   */
  private val channelEventFragment: List<CompiledSelection> = listOf(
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
   * __typename is selected next to the ChannelEvent condition so each item in the events list can
   * be matched; items of any other IContent type yield only __typename.
   */
  private val eventNodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    )
    .selections(channelEventFragment)
    .build()
  )

  private val events: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    )
    .selections(eventNodes)
    .build()
  )

  /**
   * The events window is bounded by the timeFrom and timeTo variables; both must be supplied for a
   * Channel node to resolve its events.
   */
  private val onChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Channel.__events_from)
        .value(CompiledVariable("timeFrom"))
        .build(),
      CompiledArgument.Builder(Channel.__events_to)
        .value(CompiledVariable("timeTo"))
        .build()
    ))
    .selections(events)
    .build()
  )

  /**
   * All four timing fields are nullable floats, so code reading a stream must allow any of them to
   * be missing.
   */
  private val onStorageStream: List<CompiledSelection> = listOf(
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
   * The stream is typed as the IStream interface; __typename decides whether the StorageStream
   * fields apply, and other stream types give only __typename.
   */
  private val stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf("StorageStream")
    )
    .selections(onStorageStream)
    .build()
  )

  /**
   * stream takes one ops object built from five operation variables; quality, format,
   * capabilities, drmType and overrun are each read by name, so renaming a variable in the
   * operation means changing it here too.
   */
  private val onIPlayable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(IPlayable.__stream_ops)
        .value(mapOf<String, Any?>("quality" to CompiledVariable("quality"), "format" to CompiledVariable("format"), "capabilities" to CompiledVariable("capabilities"), "drmType" to CompiledVariable("drmType"), "overrun" to CompiledVariable("overrun")))
        .build()
    ))
    .selections(stream)
    .build()
  )

  private val onPerson: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "initials",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * total is a nullable Int, so a sub-list may report no count.
   */
  private val pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Only the pageInfo of each node's sub-list is read, never its items.
   */
  private val subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(pageInfo)
    .build()
  )

  /**
   * Selection for each content node: common IContent fields first, then type conditions whose
   * possibleTypes overlap, so one node can match several. For example a PvrRecording node matches
   * IShow, PvrRecording, IRecording and IPlayable and gets showMeta, epgTitle, recordingMeta and
   * stream together, while a Channel node matches only Channel and IPlayable. __typename comes
   * first because the runtime needs it to pick which conditions apply.
   */
  private val nodes: List<CompiledSelection> = listOf(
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
    .arguments(listOf(
      CompiledArgument.Builder(IContent.__poster_format)
        .value(mapOf<String, Any?>("size" to CompiledVariable("posterSize"), "style" to "ORIGINAL"))
        .build()
    ))
    .selections(poster)
    .build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format)
        .value(mapOf<String, Any?>("size" to CompiledVariable("backdropSize"), "style" to "ORIGINAL"))
        .build()
    ))
    .selections(backdrop)
    .build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    )
    .selections(availability)
    .build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    )
    .selections(adultRating)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    )
    .selections(iShow)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    )
    .selections(pvrRecording)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    )
    .selections(iRecording)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    )
    .selections(onChannelEvent)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    )
    .selections(onChannel)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
    )
    .selections(onIPlayable)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    )
    .selections(onPerson)
    .build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    )
    .selections(subItems)
    .build()
  )

  /**
   * Entry point of the tree: a non-null list of non-null IContent items, each read with the nodes
   * selection above. An empty list is valid, and a null entry or a null list is not allowed by
   * these types.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    )
    .selections(nodes)
    .build()
  )
}
