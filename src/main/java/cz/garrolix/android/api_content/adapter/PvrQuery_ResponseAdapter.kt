/*
 * Converts the JSON response of PvrQuery into its Data classes and back, one adapter object per
 * selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField for
 * any required one that is absent; polymorphic objects are buffered so that inline fragments and
 * fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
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
import cz.garrolix.android.api_content.PvrQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * Turns a PvrQuery response into a tree of PvrQuery model objects and writes that tree back out,
 * with one nested adapter per model class. Data.fromJson is the entry point. Each object's
 * fromJson walks its own keys and hands nested values to the matching adapter, wrapped by obj()
 * for an object, list() for an array and nullable() for a field that may be null. Content and
 * Node1 first read __typename. Then, for each type condition the type name meets, they rewind the
 * reader and let a fragment adapter such as OnPvr or OnIShow read the same object again. On output
 * the fragment adapters are called directly, so their keys go into the enclosing object rather
 * than into a nested one.
 */
public object PvrQuery_ResponseAdapter {
  /**
   * Root adapter. fromJson does not call beginObject itself, so the caller must already have
   * opened the data object; the result always has a non-null content.
   */
  public object Data : Adapter<PvrQuery.Data> {
    /**
     * selectName returns a position in this list, so the numbered when branches below must follow
     * the same order. Adding a name here needs a matching new branch, and the same holds for every
     * RESPONSE_NAMES list in this object.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Data {
      var _content: PvrQuery.Content? = null

      // The loop reads keys until selectName returns an index outside the list, which the else
      // branch treats as the end of the object. If a key repeats, the later value overwrites the
      // earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Content is read through the buffered obj(true) wrapper because Content.fromJson
          // rewinds the reader to read the object a second time for its Pvr fragment.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField returns Nothing, so a response without a content key throws here instead of
      // producing a Data.
      return PvrQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Data,
    ) {
      // Only the key is written here. The obj(true) wrapper opens and closes the nested JSON
      // object around Content.toJson.
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Adapter for the polymorphic content object. Itself it selects only __typename; every other
   * field comes from the Pvr fragment.
   */
  public object Content : Adapter<PvrQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Content {
      var __typename: String? = null

      // On this first pass every key other than __typename is skipped, including Pvr fields such
      // as capacity and used. Those are read after the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object has no __typename.
      // After it, __typename is smart-cast to a non-null String, which both the type test and the
      // Content constructor need.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onPvr: PvrQuery.OnPvr? = null
      // Only the type name "Pvr" meets this condition. For any other __typename, Content is
      // returned with onPvr null and every Pvr field ignored.
      if (possibleTypes("Pvr").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the start of this object so that OnPvr.fromJson sees all of its
        // keys. This depends on Data reading Content with obj(true).
        reader.rewind()
        _onPvr = cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter.OnPvr.fromJson(reader, customScalarAdapters)
      }

      return PvrQuery.Content(
        __typename = __typename,
        onPvr = _onPvr
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // When onPvr is set, OnPvr appends capacity, free, used, usedByGroup and subItems as
      // siblings of __typename inside the same JSON object, not in a nested one.
      if (value.onPvr != null) {
        OnPvr.toJson(writer, customScalarAdapters, value.onPvr)
      }
    }
  }

  /**
   * Fields of content when it is a Pvr. They are read from the rewound Content object, so this
   * loop in turn skips __typename.
   */
  public object OnPvr : Adapter<PvrQuery.OnPvr> {
    public val RESPONSE_NAMES: List<String> =
        listOf("capacity", "free", "used", "usedByGroup", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.OnPvr {
      var _capacity: Double? = null
      var _free: Double? = null
      var _used: Double? = null
      var _usedByGroup: List<PvrQuery.UsedByGroup>? = null
      var _subItems: PvrQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // capacity and free use NullableDoubleAdapter. A JSON null is accepted, and a missing
          // key also leaves them null without any error.
          0 -> _capacity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _free = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // used is read with DoubleAdapter and later checked with missingField, so unlike
          // capacity and free the key must be present.
          2 -> _used = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // usedByGroup is a JSON array, and list() applies the unbuffered obj() wrapper to each
          // element. An empty array gives an empty list, which passes the check below because only
          // null fails it.
          3 -> _usedByGroup = UsedByGroup.obj().list().fromJson(reader, customScalarAdapters)
          4 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The arguments are evaluated in order, so the first absent required key throws. If used and
      // subItems are both missing, the error names used.
      return PvrQuery.OnPvr(
        capacity = _capacity,
        free = _free,
        used = _used ?: missingField(reader, "used"),
        usedByGroup = _usedByGroup ?: missingField(reader, "usedByGroup"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order even when capacity or free is null. Such values
     * appear as explicit JSON nulls rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.OnPvr,
    ) {
      writer.name("capacity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.capacity)

      writer.name("free")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.free)

      writer.name("used")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.used)

      writer.name("usedByGroup")
      UsedByGroup.obj().list().toJson(writer, customScalarAdapters, value.usedByGroup)

      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * One element of the usedByGroup array: a title and a used value, both required.
   */
  public object UsedByGroup : Adapter<PvrQuery.UsedByGroup> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "used")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.UsedByGroup {
      var _title: String? = null
      var _used: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _used = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An element without a title fails on title before used is checked.
      return PvrQuery.UsedByGroup(
        title = _title ?: missingField(reader, "title"),
        used = _used ?: missingField(reader, "used")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.UsedByGroup,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("used")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.used)
    }
  }

  /**
   * Wrapper holding the first level of nodes under the Pvr. Its elements are plain Node objects,
   * not the polymorphic Node1.
   */
  public object SubItems : Adapter<PvrQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.SubItems {
      var _nodes: List<PvrQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node.obj() is not buffered because Node.fromJson never rewinds the reader.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.SubItems(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.SubItems,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * First-level node. All five fields are required, and subItems leads on to SubItems1 and its
   * list of Node1 objects.
   */
  public object Node : Adapter<PvrQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "view", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Node {
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null
      var _title: String? = null
      var _subItems: PvrQuery.SubItems1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is converted to ViewEnum by ViewEnum_ResponseAdapter, and toJson writes it back
          // through the same adapter.
          2 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _subItems = SubItems1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in OnPvr, the first missing key in argument order throws. A node lacking both id and
      // title fails with id.
      return PvrQuery.Node(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view"),
        title = _title ?: missingField(reader, "title"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("view")
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems1.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * Second level of nodes. Unlike SubItems, it reads each element through the buffered
   * Node1.obj(true).
   */
  public object SubItems1 : Adapter<PvrQuery.SubItems1> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.SubItems1 {
      var _nodes: List<PvrQuery.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering each Node1 element is what lets Node1.fromJson rewind into it for its
          // fragments. With a plain obj() wrapper those rewinds would have nothing to return to.
          0 -> _nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.SubItems1(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.SubItems1,
    ) {
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Polymorphic second-level node. It reads the common fields and __typename, then fills up to
   * four fragment fields according to the type name.
   */
  public object Node1 : Adapter<PvrQuery.Node1> {
    /**
     * The list holds only the fields every type shares. Fragment keys such as showMeta,
     * recordingMeta and profile are not listed, so the first pass skips them and leaves them to
     * the fragment adapters.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "type", "view", "title", "availability", "backdrop", "actions", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Node1 {
      var __typename: String? = null
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null
      var _title: String? = null
      var _availability: PvrQuery.Availability? = null
      var _backdrop: PvrQuery.Backdrop? = null
      var _actions: List<PvrQuery.Action>? = null
      var _subItems: PvrQuery.SubItems2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _availability = Availability.obj().fromJson(reader, customScalarAdapters)
          // backdrop is the only optional common field. nullable() turns a JSON null into null
          // without calling Backdrop.fromJson, and the constructor below applies no missingField
          // check to it.
          6 -> _backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          8 -> _subItems = SubItems2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name must be known before any fragment condition can be evaluated. A Node1
      // without __typename therefore fails here, even if all its other fields are present.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onIShow: PvrQuery.OnIShow? = null
      // Worked cases for the four conditions. "PvrRecording" fills onIShow, onIRecording and
      // onPvrRecording. "ChannelEvent" fills onIShow and onIRecording. "PvrBundle" fills onIShow
      // and onPvrBundle. "ContentShow" and "VodEntry" fill only onIShow, and any other name fills
      // none.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each fragment starts from a fresh rewind, because the previous fragment adapter stopped
        // at the end of the object's keys.
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      var _onIRecording: PvrQuery.OnIRecording? = null
      // ChannelEvent and PvrRecording share this condition, so both get recordingMeta with start
      // and expires through OnIRecording.
      if (possibleTypes("ChannelEvent","PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIRecording = cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter.OnIRecording.fromJson(reader, customScalarAdapters)
      }

      var _onPvrRecording: PvrQuery.OnPvrRecording? = null
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // For a PvrRecording, OnIRecording has already read recordingMeta with start and expires.
        // This second read takes the same JSON value with a different selection, profile, so the
        // node holds two views of one key.
        reader.rewind()
        _onPvrRecording = cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter.OnPvrRecording.fromJson(reader, customScalarAdapters)
      }

      var _onPvrBundle: PvrQuery.OnPvrBundle? = null
      // Only PvrBundle meets this condition. OnPvrBundle reads profile directly from the node, not
      // from under recordingMeta.
      if (possibleTypes("PvrBundle").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onPvrBundle = cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter.OnPvrBundle.fromJson(reader, customScalarAdapters)
      }

      // A null fragment field here means __typename did not meet that condition; it does not mean
      // the data was missing. Only the common required fields can raise missingField.
      return PvrQuery.Node1(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view"),
        title = _title ?: missingField(reader, "title"),
        availability = _availability ?: missingField(reader, "availability"),
        backdrop = _backdrop,
        actions = _actions ?: missingField(reader, "actions"),
        subItems = _subItems ?: missingField(reader, "subItems"),
        onIShow = _onIShow,
        onIRecording = _onIRecording,
        onPvrRecording = _onPvrRecording,
        onPvrBundle = _onPvrBundle
      )
    }

    /**
     * Writes the common fields in RESPONSE_NAMES order, then lets each non-null fragment append
     * its keys to the same object. Fragment data therefore comes out flat, as it arrived.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Node1,
    ) {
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

      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters, value.actions)

      writer.name("subItems")
      SubItems2.obj().toJson(writer, customScalarAdapters, value.subItems)

      // The fragments are written in the same order in which fromJson reads them: OnIShow,
      // OnIRecording, OnPvrRecording, then OnPvrBundle.
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }

      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }

      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }

      if (value.onPvrBundle != null) {
        OnPvrBundle.toJson(writer, customScalarAdapters, value.onPvrBundle)
      }
    }
  }

  /**
   * All three fields are nullable and none is checked with missingField. An empty JSON object
   * yields an Availability with accessFrom, accessTo and accessProblem all null.
   */
  public object Availability : Adapter<PvrQuery.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessFrom", "accessTo", "accessProblem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Availability {
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      var _accessProblem: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessFrom and accessTo are read as doubles, not parsed as dates. Any interpretation
          // of the numbers is left to callers.
          0 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Availability(
        accessFrom = _accessFrom,
        accessTo = _accessTo,
        accessProblem = _accessProblem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Availability,
    ) {
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)

      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)

      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  /**
   * Reached only when backdrop is not null, because Node1 wraps this adapter with nullable(). Once
   * an object is present, its url is required.
   */
  public object Backdrop : Adapter<PvrQuery.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Backdrop,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * One entry of Node1.actions. All four fields are required, and arguments is a list of name and
   * value pairs read by Argument.
   */
  public object Action : Adapter<PvrQuery.Action> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Action {
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      var _arguments: List<PvrQuery.Argument>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // An action with an empty arguments array is valid and yields an empty list; only a
          // missing key fails.
          3 -> _arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Action(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        type = _type ?: missingField(reader, "type"),
        arguments = _arguments ?: missingField(reader, "arguments")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Action,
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
   * One argument of an action. name and value are both required strings, so a missing key throws
   * through missingField.
   */
  public object Argument : Adapter<PvrQuery.Argument> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Argument {
      var _name: String? = null
      var _value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Argument(
        name = _name ?: missingField(reader, "name"),
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Argument,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  /**
   * Third level below Node1. Its nodes carry only an id and a further subItems.
   */
  public object SubItems2 : Adapter<PvrQuery.SubItems2> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.SubItems2 {
      var _nodes: List<PvrQuery.Node2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.SubItems2(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.SubItems2,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Deepest node type with children. It keeps just an id and a count of its own children.
   */
  public object Node2 : Adapter<PvrQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Node2 {
      var _id: String? = null
      var _subItems: PvrQuery.SubItems3? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _subItems = SubItems3.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Node2(
        id = _id ?: missingField(reader, "id"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Node2,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("subItems")
      SubItems3.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * Holds no nodes, only pageInfo. At this depth the response gives a child count instead of the
   * child items themselves.
   */
  public object SubItems3 : Adapter<PvrQuery.SubItems3> {
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.SubItems3 {
      var _pageInfo: PvrQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.SubItems3(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.SubItems3,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Paging summary for the third level. Only total is selected.
   */
  public object PageInfo : Adapter<PvrQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.PageInfo {
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // total uses NullableIntAdapter, so it is null both for a JSON null and for a missing
          // key, and callers cannot tell the two apart.
          0 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.PageInfo(
        total = _total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.PageInfo,
    ) {
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Fragment data for show-like types, read after a rewind of the Node1 object. showMeta is
   * required, even though its only field may be null.
   */
  public object OnIShow : Adapter<PvrQuery.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.OnIShow {
      var _showMeta: PvrQuery.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * duration is nullable and unchecked, so an empty showMeta object gives a ShowMeta with duration
   * null.
   */
  public object ShowMeta : Adapter<PvrQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.ShowMeta {
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.ShowMeta(
        duration = _duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.ShowMeta,
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * Fragment for ChannelEvent and PvrRecording. recordingMeta may be null or absent, and both
   * leave it null.
   */
  public object OnIRecording : Adapter<PvrQuery.OnIRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.OnIRecording {
      var _recordingMeta: PvrQuery.RecordingMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() makes sure RecordingMeta.fromJson is called only for an actual object,
          // never for a JSON null.
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.OnIRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.OnIRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * start and expires are both required and read with DoubleAdapter. The adapter checks nothing
   * about how the two values relate to each other.
   */
  public object RecordingMeta : Adapter<PvrQuery.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("start", "expires")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.RecordingMeta {
      var _start: Double? = null
      var _expires: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _expires = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.RecordingMeta(
        start = _start ?: missingField(reader, "start"),
        expires = _expires ?: missingField(reader, "expires")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.RecordingMeta,
    ) {
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("expires")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.expires)
    }
  }

  /**
   * Reads the same recordingMeta key as OnIRecording, but through RecordingMeta1, which selects
   * profile instead of start and expires.
   */
  public object OnPvrRecording : Adapter<PvrQuery.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.OnPvrRecording {
      var _recordingMeta: PvrQuery.RecordingMeta1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingMeta = RecordingMeta1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.OnPvrRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.OnPvrRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta1.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * Selection of recordingMeta that holds only a nullable profile. A recordingMeta object without
   * profile still yields a RecordingMeta1.
   */
  public object RecordingMeta1 : Adapter<PvrQuery.RecordingMeta1> {
    public val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.RecordingMeta1 {
      var _profile: PvrQuery.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.RecordingMeta1(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.RecordingMeta1,
    ) {
      writer.name("profile")
      Profile.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Profile under a recording. id is required and avatar is optional, but an avatar that is
   * present must have a url.
   */
  public object Profile : Adapter<PvrQuery.Profile> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Profile {
      var _id: String? = null
      var _avatar: PvrQuery.Avatar? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Profile(
        id = _id ?: missingField(reader, "id"),
        avatar = _avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Profile,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * Avatar of a recording's profile. url is its only field and is required.
   */
  public object Avatar : Adapter<PvrQuery.Avatar> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Avatar {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Avatar(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Avatar,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * For a PvrBundle, profile sits directly on the node. Profile1 and Avatar1 have the same fields
   * as Profile and Avatar but build separate model classes.
   */
  public object OnPvrBundle : Adapter<PvrQuery.OnPvrBundle> {
    public val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.OnPvrBundle {
      var _profile: PvrQuery.Profile1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Profile1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.OnPvrBundle(
        profile = _profile
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.OnPvrBundle,
    ) {
      writer.name("profile")
      Profile1.obj().nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  /**
   * Profile of a PvrBundle, with the same rules as Profile: id is required and avatar may be null.
   */
  public object Profile1 : Adapter<PvrQuery.Profile1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Profile1 {
      var _id: String? = null
      var _avatar: PvrQuery.Avatar1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _avatar = Avatar1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Profile1(
        id = _id ?: missingField(reader, "id"),
        avatar = _avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Profile1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("avatar")
      Avatar1.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * Avatar of a bundle's profile. A missing url throws through missingField.
   */
  public object Avatar1 : Adapter<PvrQuery.Avatar1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PvrQuery.Avatar1 {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PvrQuery.Avatar1(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PvrQuery.Avatar1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
