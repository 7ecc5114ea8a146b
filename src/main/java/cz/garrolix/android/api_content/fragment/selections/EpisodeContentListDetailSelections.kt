/*
 * Describes, as Apollo compiled selections, the field tree of a GraphQL fragment that fetches a
 * list of content nodes, each with common fields, poster and backdrop pictures, availability,
 * type-specific fields and short actions. Only __root is public, and it hangs every private list
 * below it as nested selections. Type-conditioned fragments under nodes take effect only when the
 * node's __typename is one of their possibleTypes. Apollo walks this tree when it reads or writes
 * responses for the fragment.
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
import cz.garrolix.android.api_content.type.ActionArgument
import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ChannelEvent
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.IPlayable
import cz.garrolix.android.api_content.type.IStream
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Each private list must be declared before any list that refers to it, because object properties
 * initialize in declaration order and a reference to a later one would see null.
 */
object EpisodeContentListDetailSelections {
  /**
   * Only the non-null url is selected here; the size and style arguments sit on the poster field
   * inside __nodes.
   */
  private val __poster = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as __poster but a separate list, because the backdrop field takes its size from
   * backdropSize rather than posterSize.
   */
  private val __backdrop = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three access fields are nullable, so a node may come back with any of its access bounds or
   * its accessProblem missing.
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
   * obsolete_forAdult is non-null only within an adultRating object, and the adultRating field
   * that selects this list is itself nullable.
   */
  private val __adultRating = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Channel selection used under the ChannelEvent fragment; id and title are required, adultRating
   * may be absent.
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
    ).selections(__adultRating).build()
  )

  /**
   * Applies only to ChannelEvent nodes, and every field is non-null there, so such a node always
   * carries a channel and start/end times.
   */
  private val __onChannelEvent = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build(),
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
    ).build()
  )

  /**
   * PvrRecording nodes get epgTitle too, so both recording kinds expose it through their own
   * type-specific fragments.
   */
  private val __onPvrRecording = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same fields as __adultRating, kept as its own list for the channel nested under recordingMeta.
   */
  private val __adultRating1 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Channel selection for recordingMeta, matching __channel field for field but referring to
   * __adultRating1.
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
    ).selections(__adultRating1).build()
  )

  /**
   * The event under recordingMeta is nullable and only its id is selected.
   */
  private val __obsolete_event = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Channel, start and end are required once recordingMeta is present, but recordingMeta itself is
   * nullable in __onIRecording.
   */
  private val __recordingMeta = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel1).build(),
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
   * IRecording lists ChannelEvent and PvrRecording as possible types, so a ChannelEvent node
   * matches both this fragment and __onChannelEvent and gets both field sets merged.
   */
  private val __onIRecording = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  /**
   * Every showMeta field is nullable, so episodeNo or seasonNo may be missing even for a show.
   */
  private val __showMeta = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "shortTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "episodeNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "seasonNo",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mdbTitleID",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * showMeta is non-null for any node whose type is among the five IShow possible types.
   */
  private val __onIShow = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Playback position, start offset and length of a storage stream, each nullable.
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
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * __typename is selected so the StorageStream fragment can be matched; any other stream type
   * yields only its __typename.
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
   * The stream field's five arguments are bound by name to operation variables (quality, format,
   * capabilities, drmType, overrun), so any operation using this fragment must declare them. For
   * example, a Channel node matches IPlayable and carries a stream, but none of the other
   * type-conditioned fragments.
   */
  private val __onIPlayable = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(IPlayable.__stream_ops).value(
        mapOf<String, Any?>("quality" to CompiledVariable("quality"), 
          "format" to CompiledVariable("format"), 
          "capabilities" to CompiledVariable("capabilities"), 
          "drmType" to CompiledVariable("drmType"), 
          "overrun" to CompiledVariable("overrun"))
      ).build()
    )).selections(__stream).build()
  )

  /**
   * Each action argument is a required name/value string pair.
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
   * Every action carries a required id, title and type, plus its arguments as a non-null list of
   * non-null entries.
   */
  private val __shortActions = listOf(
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
    ).selections(__arguments).build()
  )

  /**
   * __typename comes first so the type-conditioned fragments below can be matched per node.
   * Example: a VodEntry node gets the common fields plus the IShow and IPlayable selections, while
   * the ChannelEvent, PvrRecording and IRecording fragments are skipped. Poster and backdrop share
   * style ORIGINAL but take separate size variables.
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
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__poster_format).value(
        mapOf<String, Any?>("size" to CompiledVariable("posterSize"), "style" to "ORIGINAL")
      ).build()
    )).selections(__poster).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format).value(
        mapOf<String, Any?>("size" to CompiledVariable("backdropSize"), "style" to "ORIGINAL")
      ).build()
    )).selections(__backdrop).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(__onPvrRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(__onIRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(__onIShow).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
    ).selections(__onIPlayable).build(),
    CompiledField.Builder(
      name = "shortActions",
      type = Action.type.notNull().list().notNull()
    ).selections(__shortActions).build()
  )

  /**
   * Entry point of the tree: a single nodes field that must be a non-null list of non-null
   * IContent items, each selected with __nodes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )
}
