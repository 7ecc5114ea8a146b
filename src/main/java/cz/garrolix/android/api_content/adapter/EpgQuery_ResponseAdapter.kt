/*
 * Converts the JSON of an EPG query response into EpgQuery model objects and back, with one nested
 * adapter object per response type. Parsing starts at Data and descends through content, subItems,
 * a list of channel nodes, each channel's events, and each event's availability, backdrop, show
 * metadata with genres, recording metadata and adult rating. Each fromJson collects fields by
 * name, in any order, into local variables, then builds the model and throws through missingField
 * when a required field never appeared. Node and Node1 hold polymorphic objects: they read
 * __typename first, then rewind and reread the same object for the type-specific fields, which is
 * why their list adapters are built with obj(true). Each toJson writes the same keys in a fixed
 * order, and writes fragment fields into the parent's own object.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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
import cz.garrolix.android.api_content.EpgQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

@Suppress("warnings")
public object EpgQuery_ResponseAdapter {
  public object AdultRating : Adapter<EpgQuery.AdultRating> {
    /**
     * Order matters here and in every RESPONSE_NAMES list: selectName returns the index of a key
     * in this list, and the numbered when branches below must match it, so adding or reordering a
     * name means renumbering the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("age")

    /**
     * selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more keys,
     * which falls to else and ends the loop; a repeated key simply overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.AdultRating {
      var age: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> age = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // age is required: if the object had no age key, missingField throws instead of returning,
      // so {} fails while {"age": 18} yields AdultRating(age = 18).
      return EpgQuery.AdultRating(
        age = age ?: missingField(reader, "age")
      )
    }

    /**
     * Writes only the key and value; the surrounding braces come from the obj() wrapper the caller
     * uses, as in OnChannelEvent.toJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.AdultRating
    ) {
      writer.name("age")
      IntAdapter.toJson(writer, customScalarAdapters, value.age)
    }
  }

  /**
   * All three fields are nullable, so unlike most adapters here this one never calls missingField:
   * an absent key and a key holding JSON null both leave the field null.
   */
  public object Availability : Adapter<EpgQuery.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessProblem", "accessFrom", "accessTo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Availability {
      var accessProblem: String? = null
      var accessFrom: Double? = null
      var accessTo: Double? = null
      // For {"accessFrom": 1.5} only branch 1 runs, giving Availability(accessProblem = null,
      // accessFrom = 1.5, accessTo = null).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Availability(
        accessProblem = accessProblem,
        accessFrom = accessFrom,
        accessTo = accessTo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Availability
    ) {
      // All three keys are always written, with null written as JSON null, so a field that was
      // absent on input comes back as an explicit null.
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)
      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)
    }
  }

  public object Backdrop : Adapter<EpgQuery.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Backdrop {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url goes through the non-null StringAdapter; whether a Backdrop exists at all is
          // decided by the nullable() wrapper in OnChannelEvent, not here.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Backdrop(
        url = url ?: missingField(reader, "url")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Backdrop
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Content : Adapter<EpgQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("subItems")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Content {
      var subItems: EpgQuery.SubItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter consume the braces of the subItems object itself, so
          // SubItems.fromJson starts inside it.
          0 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Content(
        subItems = subItems ?: missingField(reader, "subItems")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Content
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * Top of the parse: the content object must be present or missingField throws, and everything
   * below is reached through Content.
   */
  public object Data : Adapter<EpgQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("content")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Data {
      var content: EpgQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Data(
        content = content ?: missingField(reader, "content")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Data
    ) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Events : Adapter<EpgQuery.Events> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Events {
      var nodes: List<EpgQuery.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each event object so Node1.fromJson can rewind it after reading
          // __typename; list() reads the JSON array, so an empty array gives an empty list while a
          // missing nodes key throws through missingField.
          0 -> nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Events(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Events
    ) {
      writer.name("nodes")
      // Writing uses the same list adapter, so each Node1 is wrapped in its own pair of object
      // braces.
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Genres : Adapter<EpgQuery.Genres> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Genres {
      var nodes: List<EpgQuery.Node2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node2 needs only obj() without buffering because it never rewinds; [{"title":"Drama"}]
          // yields a one-element list.
          0 -> nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.Genres(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Genres
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node : Adapter<EpgQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * This first pass looks only for __typename; other keys such as id and events are skipped here
     * and read after the rewind below.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename cannot be matched to a fragment, so it fails with
      // IllegalStateException rather than through missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Stays null unless the possibleTypes check, which tests __typename against Channel using
      // the variables and deferred fragment identifiers carried by customScalarAdapters, passes; a
      // node of any other type yields Node(__typename, onChannel = null).
      var onChannel: EpgQuery.OnChannel? = null

      // The fragment fields are read again from the start of the buffered object
      if (possibleTypes("Channel").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind works only because SubItems builds this adapter with Node.obj(true); without the
        // buffered object the reader could not go back to the keys skipped while looking for
        // __typename.
        reader.rewind()
        // Called without obj() because the reader is already inside this object;
        // {"__typename":"Channel","id":"c1","events":{"nodes":[]}} yields an onChannel with id c1
        // and an empty event list.
        onChannel = OnChannel.fromJson(reader, customScalarAdapters)
      }

      return EpgQuery.Node(
        __typename = __typename,
        onChannel = onChannel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Node
    ) {
      // The fragment's fields go into the same JSON object as __typename, without braces of their
      // own, mirroring how fromJson rereads one object; when onChannel is null only __typename is
      // written.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onChannel != null) {
        OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
      }
    }
  }

  /**
   * Same two-pass pattern as Node, but matching the ChannelEvent type; Events must keep building
   * this adapter with obj(true) for the rewind to work.
   */
  public object Node1 : Adapter<EpgQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      var onChannelEvent: EpgQuery.OnChannelEvent? = null

      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // For any typename that fails the ChannelEvent check, the event fields are never read and
        // onChannelEvent stays null.
        reader.rewind()
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }

      return EpgQuery.Node1(
        __typename = __typename,
        onChannelEvent = onChannelEvent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Node1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in Node, the event fields are written into the same object as __typename.
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
    }
  }

  public object Node2 : Adapter<EpgQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.Node2 {
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // title is required, so a genre entry without it makes the whole response fail through
      // missingField.
      return EpgQuery.Node2(
        title = title ?: missingField(reader, "title")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.Node2
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  public object OnChannel : Adapter<EpgQuery.OnChannel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "events")

    /**
     * Read from the rewound Node object, so __typename and any other unlisted keys are skipped by
     * selectName here.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.OnChannel {
      var id: String? = null
      var events: EpgQuery.Events? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Events.obj() consumes the braces of the events object; both id and events are
          // required.
          1 -> events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.OnChannel(
        id = id ?: missingField(reader, "id"),
        events = events ?: missingField(reader, "events")
      )
    }

    /**
     * Writes into the enclosing Node object, which supplies the braces.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.OnChannel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  public object OnChannelEvent : Adapter<EpgQuery.OnChannelEvent> {
    /**
     * The twelve indices 0 to 11 match the when branches below one to one, for example index 7 is
     * availability and index 11 is adultRating.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "view", "title", "description",
        "start", "end", "availability", "backdrop", "showMeta", "recordingMeta", "adultRating")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.OnChannelEvent {
      var id: String? = null
      var type: String? = null
      var view: ViewEnum? = null
      var title: String? = null
      var description: String? = null
      var start: Double? = null
      var end: Double? = null
      var availability: EpgQuery.Availability? = null
      var backdrop: EpgQuery.Backdrop? = null
      var showMeta: EpgQuery.ShowMeta? = null
      var recordingMeta: EpgQuery.RecordingMeta? = null
      var adultRating: EpgQuery.AdultRating? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // start and end use the non-null DoubleAdapter and are both required.
          5 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          // backdrop, recordingMeta and adultRating go through nullable(), so JSON null or an
          // absent key leaves them null; every other field of an event is required.
          8 -> backdrop =
              Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          10 -> recordingMeta =
              RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> adultRating =
              AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in order, so when several required fields are missing the
      // exception names the first of them, id before type and so on.
      return EpgQuery.OnChannelEvent(
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        view = view ?: missingField(reader, "view"),
        title = title ?: missingField(reader, "title"),
        description = description ?: missingField(reader, "description"),
        start = start ?: missingField(reader, "start"),
        end = end ?: missingField(reader, "end"),
        availability = availability ?: missingField(reader, "availability"),
        backdrop = backdrop,
        showMeta = showMeta ?: missingField(reader, "showMeta"),
        recordingMeta = recordingMeta,
        adultRating = adultRating
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.OnChannelEvent
    ) {
      // Every key is written even when its value is null, with the nullable wrappers used for the
      // three optional objects, so the output always has the same twelve keys in RESPONSE_NAMES
      // order.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("view")
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)
      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters,
          value.recordingMeta)
      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters,
          value.adultRating)
    }
  }

  public object RecordingMeta : Adapter<EpgQuery.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("expires")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.RecordingMeta {
      var expires: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> expires = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Reached only for a non-null recordingMeta object, because the nullable() wrapper in
      // OnChannelEvent handles JSON null; an object present without expires throws.
      return EpgQuery.RecordingMeta(
        expires = expires ?: missingField(reader, "expires")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.RecordingMeta
    ) {
      writer.name("expires")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.expires)
    }
  }

  public object ShowMeta : Adapter<EpgQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("year", "genres", "ratingStars")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.ShowMeta {
      var year: String? = null
      var genres: EpgQuery.Genres? = null
      var ratingStars: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> genres = Genres.obj().fromJson(reader, customScalarAdapters)
          2 -> ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // year and ratingStars may be absent or null while genres is required;
      // {"genres":{"nodes":[]}} gives ShowMeta(year = null, genres with no nodes, ratingStars =
      // null).
      return EpgQuery.ShowMeta(
        year = year,
        genres = genres ?: missingField(reader, "genres"),
        ratingStars = ratingStars
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.ShowMeta
    ) {
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)
      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)
    }
  }

  public object SubItems : Adapter<EpgQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpgQuery.SubItems {
      var nodes: List<EpgQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node.obj(true) buffers each channel object, which Node.fromJson needs for its rewind;
          // a plain obj() here would break the typename-based reading of channel fields.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpgQuery.SubItems(
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EpgQuery.SubItems
    ) {
      writer.name("nodes")
      // Writing uses the same adapter chain, putting each node's __typename and channel fields
      // into one object.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
}
