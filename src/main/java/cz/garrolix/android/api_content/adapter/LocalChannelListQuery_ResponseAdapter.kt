/*
 * Converts the JSON response of LocalChannelListQuery into its Kotlin model objects and writes
 * those objects back as JSON. Each nested adapter object handles one level of the response: Data →
 * Content → SubItems → a list of Node → OnChannel (with Poster, Availability, AdultRating and
 * Events) → a list of Node1 → OnChannelEvent. Every fromJson keeps a local variable per field and
 * fills it while reader.selectName matches names from RESPONSE_NAMES. It then builds the model,
 * failing through missingField when a required field never appeared. Every toJson writes the same
 * fields in a fixed order. Node and Node1 first read __typename, then rewind and read the fragment
 * fields again when the type matches.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.LocalChannelListQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantExplicitType", "RedundantSetter",
    "UnnecessaryVariable", "SimpleRedundantLet", "RedundantNullableReturnType")
public object LocalChannelListQuery_ResponseAdapter {
  public object Data : Adapter<LocalChannelListQuery.Data> {
    /**
     * The position of each name in this list is the index that reader.selectName returns, so the
     * when branches in fromJson depend on this exact order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Data {
      var content: LocalChannelListQuery.Content? = null

      // The loop keeps reading as long as selectName returns a listed index and stops at the first
      // other result, which ends the object's fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Content.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // content is required: if the loop never reached index 0, missingField throws instead of
      // building a Data with a null content.
      return LocalChannelListQuery.Data(
        content = content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Data,
    ) {
      writer.name("content")
      // obj() wraps the Content adapter so that its fields are written inside their own JSON
      // object under the "content" name.
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<LocalChannelListQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("subItems")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Content {
      // Same pattern as Data: a single required field, read into a nullable local and checked
      // after the loop.
      var subItems: LocalChannelListQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subItems = SubItems.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.Content(
        subItems = subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Content,
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  public object SubItems : Adapter<LocalChannelListQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.SubItems {
      var nodes: List<LocalChannelListQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) makes each list element a buffered object. Node.fromJson needs this because
          // it calls reader.rewind() to read the same element a second time.
          0 -> nodes = Node.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.SubItems(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.SubItems,
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node : Adapter<LocalChannelListQuery.Node> {
    /**
     * Only __typename is listed, so the first pass over a node picks up just the type name. The
     * channel fields are taken in the second pass by OnChannel after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Node {
      var __typename: String? = null
      var onChannel: LocalChannelListQuery.OnChannel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the type condition below cannot be checked, so a node lacking it fails
      // here with an IllegalStateException.
      check(__typename != null) { "__typename was not found" }
      // The fragment fields are read from the start of the object again
      if (possibleTypes("Channel").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves the reader back to the start of this node's object, so OnChannel sees every
        // field again, including those the first loop passed over.
        reader.rewind()
        onChannel = OnChannel.fromJson(reader, customScalarAdapters)
      }
      // onChannel stays null when __typename is not "Channel"; for example, a node typed "Program"
      // yields Node(__typename = "Program", onChannel = null).
      return LocalChannelListQuery.Node(
        __typename = __typename,
        onChannel = onChannel)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnChannel.toJson is called without obj(), so its fields go into the same JSON object as
      // __typename, matching the flat shape that fromJson reads.
      if (value.onChannel != null) {
        OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
      }
    }
  }

  public object OnChannel : Adapter<LocalChannelListQuery.OnChannel> {
    /**
     * Indices 0 to 7 here match the when branches below, so inserting or reordering a name means
     * renumbering those branches too.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "poster",
        "availability", "adultRating", "lcn", "events")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.OnChannel {
      var id: String? = null
      var title: String? = null
      var type: String? = null
      var poster: LocalChannelListQuery.Poster? = null
      var availability: LocalChannelListQuery.Availability? = null
      var adultRating: LocalChannelListQuery.AdultRating? = null
      var lcn: Int? = null
      var events: LocalChannelListQuery.Events? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // poster and adultRating use nullable(), so an explicit JSON null is accepted and stored
          // as null, and neither is checked with missingField afterwards.
          3 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability and events have no nullable() wrapper and are required: a null value or
          // an absent field makes reading fail.
          4 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          5 -> adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          // lcn is read with NullableIntAdapter, so both a JSON null and an absent field leave it
          // null.
          6 -> lcn = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title, type, availability and events must all have been seen, or missingField throws.
      // poster, adultRating and lcn pass through as null when absent.
      return LocalChannelListQuery.OnChannel(
        id = id ?: missingField(reader, "id"),
        title = title ?: missingField(reader, "title"),
        type = type ?: missingField(reader, "type"),
        poster = poster,
        availability = availability ?: missingField(reader, "availability"),
        adultRating = adultRating,
        lcn = lcn,
        events = events ?: missingField(reader, "events")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.OnChannel,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES. The nullable adapters write a JSON
      // null for poster, adultRating and lcn when they are null, so those names are always present
      // in the output.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)

      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)

      writer.name("lcn")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lcn)

      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  public object Poster : Adapter<LocalChannelListQuery.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Poster {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url is required inside a Poster, even though the Poster itself may be null on the
          // channel.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.Poster(
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Poster,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Availability : Adapter<LocalChannelListQuery.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessProblem")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Availability {
      var accessProblem: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessProblem is optional: NullableStringAdapter accepts null, and the result is built
          // without a missingField check, so an absent field also gives null.
          0 -> accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.Availability(
        accessProblem = accessProblem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Availability,
    ) {
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  public object AdultRating : Adapter<LocalChannelListQuery.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.AdultRating {
      var obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter rejects null, and after the loop an absent value goes to missingField,
          // so an AdultRating object always carries a definite true or false.
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.AdultRating(
        obsolete_forAdult = obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.AdultRating,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  public object Events : Adapter<LocalChannelListQuery.Events> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Events {
      var nodes: List<LocalChannelListQuery.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with the channel list, each event node is buffered with obj(true) so that
          // Node1.fromJson can rewind over it.
          0 -> nodes = Node1.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.Events(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Events,
    ) {
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node1 : Adapter<LocalChannelListQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.Node1 {
      var __typename: String? = null
      var onChannelEvent: LocalChannelListQuery.OnChannelEvent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An event node must name its type, or the check fails just as it does for channel nodes.
      check(__typename != null) { "__typename was not found" }
      // The fragment fields are read from the start of the object again
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename,
              customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding lets OnChannelEvent read title, start and end from the beginning of the same
        // buffered event object.
        reader.rewind()
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }
      // onChannelEvent is null for any __typename other than "ChannelEvent"; only the type name is
      // kept then.
      return LocalChannelListQuery.Node1(
        __typename = __typename,
        onChannelEvent = onChannelEvent)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The event's fields are written into the same object as __typename, mirroring the flat
      // layout that fromJson expects.
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
    }
  }

  public object OnChannelEvent : Adapter<LocalChannelListQuery.OnChannelEvent> {
    /**
     * All three fields are required, and their indices 0, 1 and 2 select the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("title", "start", "end")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocalChannelListQuery.OnChannelEvent {
      var title: String? = null
      var start: Double? = null
      var end: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // start and end are read as JSON numbers with DoubleAdapter, which rejects null. A
          // missing value leads to missingField after the loop.
          1 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocalChannelListQuery.OnChannelEvent(
        title = title ?: missingField(reader, "title"),
        start = start ?: missingField(reader, "start"),
        end = end ?: missingField(reader, "end")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocalChannelListQuery.OnChannelEvent,
    ) {
      // Writes title, start and end in list order; a round trip through fromJson gives back equal
      // values.
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }
}
