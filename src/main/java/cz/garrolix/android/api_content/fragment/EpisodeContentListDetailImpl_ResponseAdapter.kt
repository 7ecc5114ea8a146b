/*
 * Reads and writes the fields of the EpisodeContentListDetail fragment inside the object of the
 * field that spreads it. The caller buffers that object, so inline fragments inside can rewind and
 * read it again.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * Converts the EpisodeContentListDetail model tree to and from JSON through nested adapter
 * objects, each with a fromJson that reads the current object's fields and a toJson that writes
 * them back. Reading starts at EpisodeContentListDetail, which reads the nodes list, and goes down
 * through Node into its child objects. Node and Stream first read their own fields, then use
 * __typename to choose which inline-fragment adapters read the same object again. Their parents
 * wrap them with obj(true) so that reading again works. Writing follows the same path and puts
 * each present fragment's fields directly into the parent's object, without nesting them.
 */
public object EpisodeContentListDetailImpl_ResponseAdapter {
  /**
   * Adapter for the fragment's own object; nodes is the only field it selects, so any other name
   * in the object is passed over by selectName.
   */
  public object EpisodeContentListDetail : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail> {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * without renumbering the when branches below would send values to the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail {
      var _nodes: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node>? = null

      // selectName returns the index of the next field whose name is in the list and skips unknown
      // fields with their values. It returns -1 once the object has no fields left, which hits the
      // else branch and ends the loop. If a name appears twice, the later value overwrites the
      // earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) makes each list element a buffered object, which Node.fromJson needs because
          // it rewinds to read its inline fragments. An empty JSON array gives an empty list,
          // which counts as present.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A nodes field that is absent or null leaves _nodes null, and missingField then fails the
      // whole parse with that field's name.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail,
    ) {
      // Only the name/value pair is written here; the enclosing beginObject and endObject come
      // from whoever calls this adapter.
      writer.name("nodes")
      // Node is written with the same obj(true) wrapper used for reading, so each element is
      // emitted as its own JSON object.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one list element in two stages: first the fields every node has, then, depending on
   * __typename, the fields of each matching type condition, taken from the same buffered object.
   */
  public object Node : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node> {
    /**
     * The index of each name is its when branch below; for example, a "view" field gives index 3
     * and goes to ViewEnum_ResponseAdapter.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "type", "view", "title", "description", "poster", "backdrop", "availability", "shortActions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node {
      // Each variable stays null until its field is seen. Which ones may stay null is decided only
      // at the constructor call below.
      var __typename: String? = null
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null
      var _title: String? = null
      var _description: String? = null
      var _poster: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster? = null
      var _backdrop: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop? = null
      var _availability: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability? = null
      var _shortActions: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction>? = null

      // Fields may arrive in any order, because dispatch is by name. Fields that only the inline
      // fragments use, such as epgTitle or stream, are skipped in this pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The fields read with StringAdapter are required in the model; description, poster and
          // backdrop use nullable adapters and may be JSON null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability itself must be present, but every field inside it is optional (see
          // Availability).
          8 -> _availability = Availability.obj().fromJson(reader, customScalarAdapters)
          9 -> _shortActions = ShortAction.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type conditions below all compare against __typename, so a node without it stops the
      // parse here with an IllegalStateException instead of silently dropping every fragment.
      // After this check __typename is known to be non-null.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each fragment result stays null unless its condition holds for this node's __typename.
      var _onChannelEvent: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent? = null
      // With __typename "ChannelEvent" this condition holds; with "PvrRecording" it does not, and
      // onChannelEvent stays null.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass left the reader at the end of the object, so it must go back to the first
        // field before the fragment adapter can select its own names. This only works because the
        // object was read as buffered.
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnChannelEvent.fromJson(reader, customScalarAdapters)
      }

      // Holds only for "PvrRecording", so a node never gets both onChannelEvent and
      // onPvrRecording, since one typename cannot equal both.
      var _onPvrRecording: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording? = null
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onPvrRecording = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnPvrRecording.fromJson(reader, customScalarAdapters)
      }

      var _onIRecording: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording? = null
      // Matches either of two concrete types. A "PvrRecording" node therefore gets onPvrRecording
      // and also onIRecording, each from its own rewound pass.
      if (possibleTypes("ChannelEvent","PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIRecording = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnIRecording.fromJson(reader, customScalarAdapters)
      }

      var _onIShow: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow? = null
      // Worked case: "PvrBundle" and "ContentShow" match only this set, so such a node ends with
      // onIShow set and the other four fragments null.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      var _onIPlayable: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable? = null
      // Worked case: "Channel" matches only this set, so such a node gets only onIPlayable. A
      // "PvrRecording" node matches here as well as at the three checks above, so it ends with
      // four fragments set. A typename in none of the sets leaves all five null.
      if (possibleTypes("Channel","ChannelEvent","PvrRecording","VodEntry","ContentPlayable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIPlayable = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnIPlayable.fromJson(reader, customScalarAdapters)
      }

      // Required fields that never appeared, or were null, fail here through missingField in the
      // order listed, so the first missing one is the one reported. Optional fields and unmatched
      // fragments stay null.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view"),
        title = _title ?: missingField(reader, "title"),
        description = _description,
        poster = _poster,
        backdrop = _backdrop,
        availability = _availability ?: missingField(reader, "availability"),
        shortActions = _shortActions ?: missingField(reader, "shortActions"),
        onChannelEvent = _onChannelEvent,
        onPvrRecording = _onPvrRecording,
        onIRecording = _onIRecording,
        onIShow = _onIShow,
        onIPlayable = _onIPlayable
      )
    }

    /**
     * Writes the base fields first, in the same order as RESPONSE_NAMES. The fragment adapters
     * then add their fields to this same object without opening a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node,
    ) {
      // __typename is written first so that a reader of this output can find it before the
      // fragment fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("view")
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("shortActions")
      ShortAction.obj().list().toJson(writer, customScalarAdapters, value.shortActions)

      // A null fragment writes nothing. After a parse, onChannelEvent and onPvrRecording are never
      // both set, so their shared epgTitle name is written at most once.
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }

      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }

      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }

      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }

      // onIPlayable writes a stream field, which Stream then fills with its own nested object.
      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }
    }
  }

  /**
   * Poster itself may be null in Node, but once the object is present, url is required.
   */
  public object Poster : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The URL is kept as the raw string from the response; it is not parsed or checked here.
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape as Poster, but it builds the separate Backdrop model used for Node.backdrop.
   */
  public object Backdrop : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Every field here is read with a nullable adapter and has no missingField fallback, so an empty
   * object {} gives an Availability whose three fields are all null.
   */
  public object Availability : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessFrom", "accessTo", "accessProblem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability {
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      var _accessProblem: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The numbers are kept as Double exactly as received. Nothing here converts them or
          // checks that accessFrom comes before accessTo.
          0 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing is required, so this construction cannot fail, even when none of the names
      // appeared.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability(
        accessFrom = _accessFrom,
        accessTo = _accessTo,
        accessProblem = _accessProblem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability,
    ) {
      // A null field is written as an explicit JSON null rather than left out, so all three names
      // always appear in the output.
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)

      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)

      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  /**
   * One entry of Node.shortActions; all four of its fields are required.
   */
  public object ShortAction : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction {
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      var _arguments: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each argument is read with a plain obj(), which is not buffered, because Argument has
          // no inline fragments to re-read. An empty array gives an empty list.
          3 -> _arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        type = _type ?: missingField(reader, "type"),
        arguments = _arguments ?: missingField(reader, "arguments")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  /**
   * A single name/value string pair inside a ShortAction's arguments list. Both parts are
   * required.
   */
  public object Argument : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument {
      var _name: String? = null
      var _value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The backticks on value only escape the Kotlin name, so that this model property is not
      // confused with toJson's value parameter.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument(
        name = _name ?: missingField(reader, "name"),
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      // value is the parameter; `value` is the Argument property being written.
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  /**
   * Runs on the same rewound object as Node, after Node's own pass. It selects only the
   * ChannelEvent-specific fields and skips the rest, including the Node fields already read.
   */
  public object OnChannelEvent : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle", "channel", "start", "end")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent {
      var _epgTitle: String? = null
      var _channel: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel? = null
      var _start: Double? = null
      var _end: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          // start and end use the non-null DoubleAdapter, so unlike the fields in Availability
          // they must be present, and each value becomes a Double.
          2 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required, so a ChannelEvent node that lacks, for example, end fails
      // the whole Node parse at this point.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle"),
        channel = _channel ?: missingField(reader, "channel"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent,
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)

      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * The channel of a ChannelEvent. id and title are required; adultRating may be absent or null.
   */
  public object Channel : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel {
      var _id: String? = null
      var _title: String? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null adultRating becomes a null property, handled by nullable() without calling
          // AdultRating.fromJson.
          2 -> _adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Holds one required Boolean; BooleanAdapter does not accept null, so the object must carry
   * obsolete_forAdult.
   */
  public object AdultRating : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating {
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating(
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    /**
     * Deprecation warnings are silenced here for this method, which reads value.obsolete_forAdult.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads epgTitle for a PvrRecording node from the rewound object; here it is required, as it is
   * for ChannelEvent.
   */
  public object OnPvrRecording : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording {
      var _epgTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording,
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * Shared by both recording types. The fragment can apply while its single field is still null.
   */
  public object OnIRecording : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording {
      var _recordingMeta: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recordingMeta is optional, so onIRecording can be non-null while recordingMeta is
          // null. Callers must check both.
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * Holds the recording's channel and time span. channel, start and end are required;
   * obsolete_event may be absent.
   */
  public object RecordingMeta : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("channel", "start", "end", "obsolete_event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta {
      var _channel: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1? = null
      var _start: Double? = null
      var _end: Double? = null
      var _obsolete_event: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recordingMeta's channel uses Channel1, not Channel, so its model type differs from
          // OnChannelEvent's channel even though the JSON shape is the same.
          0 -> _channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _obsolete_event = Obsolete_event.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta(
        channel = _channel ?: missingField(reader, "channel"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end"),
        obsolete_event = _obsolete_event
      )
    }

    /**
     * Deprecation warnings are silenced for this method, which reads value.obsolete_event.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta,
    ) {
      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters, value.obsolete_event)
    }
  }

  /**
   * Same field names and rules as Channel, but it builds the separate Channel1 model for
   * RecordingMeta.
   */
  public object Channel1 : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1 {
      var _id: String? = null
      var _title: String? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent adultRating gives a null AdultRating1; if the object is present, its
          // flag is required.
          2 -> _adultRating = AdultRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("adultRating")
      AdultRating1.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Same shape as AdultRating, paired with Channel1 so that each channel model has its own rating
   * type.
   */
  public object AdultRating1 : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1 {
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1(
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Only an id is taken from this object, and it is required whenever the object itself is
   * present.
   */
  public object Obsolete_event : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Applies to the five show-like typenames. Its single showMeta field is required, even though
   * every field inside ShowMeta is optional.
   */
  public object OnIShow : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow {
      var _showMeta: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // showMeta is read as a non-null object, so a JSON null here fails rather than giving an
          // OnIShow with no metadata.
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * All five fields are optional. An empty showMeta object {} gives a ShowMeta with every field
   * null.
   */
  public object ShowMeta : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta> {
    public val RESPONSE_NAMES: List<String> =
        listOf("duration", "shortTitle", "episodeNo", "seasonNo", "mdbTitleID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta {
      var _duration: Double? = null
      var _shortTitle: String? = null
      var _episodeNo: Int? = null
      var _seasonNo: Int? = null
      var _mdbTitleID: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // episodeNo, seasonNo and mdbTitleID are read with NullableIntAdapter, so a number that
          // is not an integer fails the parse instead of being rounded.
          2 -> _episodeNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _seasonNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing here is required, so this construction cannot fail for missing fields.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta(
        duration = _duration,
        shortTitle = _shortTitle,
        episodeNo = _episodeNo,
        seasonNo = _seasonNo,
        mdbTitleID = _mdbTitleID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta,
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)

      writer.name("episodeNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNo)

      writer.name("seasonNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNo)

      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
    }
  }

  /**
   * Applies to the five playable typenames. stream is required and has its own type conditions.
   */
  public object OnIPlayable : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable> {
    public val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable {
      var _stream: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // stream is buffered with obj(true) because Stream.fromJson rewinds it to read
          // OnStorageStream, just as Node is buffered for its fragments.
          0 -> _stream = Stream.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable(
        stream = _stream ?: missingField(reader, "stream")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable,
    ) {
      writer.name("stream")
      // The same buffered wrapper is used for writing, so Stream's fields and any storage fields
      // appear together in one nested object.
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Reads __typename first, then rereads the object for the StorageStream fields when that type
   * matches. Any other stream type keeps only its typename.
   */
  public object Stream : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream {
      var __typename: String? = null

      while (true) {
        // In the first pass only __typename is selected; position, timeFrom and duration are
        // skipped until the rewind below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in Node, the type condition needs a typename, so a stream object without one stops the
      // parse here.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onStorageStream: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream? = null
      // Worked case: __typename "StorageStream" sets onStorageStream; any other typename leaves it
      // null, and the stream then carries only its typename.
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass ended at the stream object's end, so this rewind returns to its first
        // field for OnStorageStream's own selection.
        reader.rewind()
        _onStorageStream = cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter.OnStorageStream.fromJson(reader, customScalarAdapters)
      }

      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream(
        __typename = __typename,
        onStorageStream = _onStorageStream
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Storage fields are written into the same stream object as __typename, at the same level
      // and not nested.
      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * Reads the three storage-stream numbers from the rewound stream object. All three are optional,
   * and each is kept as a Double without conversion.
   */
  public object OnStorageStream : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream> {
    public val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream {
      var _position: Double? = null
      var _timeFrom: Double? = null
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With none of the three names present, this still returns an OnStorageStream whose fields
      // are all null, because only the typename decided that it exists.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream(
        position = _position,
        timeFrom = _timeFrom,
        duration = _duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream,
    ) {
      // Null values are written as explicit JSON nulls, so all three names always appear once this
      // fragment is written.
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("timeFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)

      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
