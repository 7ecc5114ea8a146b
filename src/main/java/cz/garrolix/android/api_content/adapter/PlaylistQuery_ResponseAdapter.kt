/*
 * Converts the JSON response of PlaylistQuery into its Data classes and back, one adapter object
 * per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField
 * for any required one that is absent; polymorphic objects are buffered so that inline fragments
 * and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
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
import cz.garrolix.android.api_content.PlaylistQuery

/**
 * Holds one Adapter object per nested selection of PlaylistQuery. The objects call each other by
 * name, so Data.fromJson drives the whole parse down through Content, OnContentPlayable,
 * Playlists, OnContentList, Node, SubItems and Node1 with its fragment adapters. Each fromJson and
 * toJson handles only the fields of an object that is already open. The obj() wrapper at each call
 * site opens and closes the braces, while fragment adapters run inside the object their parent has
 * already opened.
 */
public object PlaylistQuery_ResponseAdapter {
  public object Data : Adapter<PlaylistQuery.Data> {
    /**
     * selectName returns the position of the matched key in this list, and the when branches below
     * depend on those positions. In every adapter here, reordering or inserting names without
     * renumbering the branches would send values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Data {
      var _content: PlaylistQuery.Content? = null

      // Each turn consumes one key. selectName returns its index for a listed name, skips unlisted
      // keys and their values, and returns -1 once the object has no more names, which falls to
      // else and ends the loop. Keys may arrive in any order, and a repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole content object, because Content.fromJson rewinds to read
          // the same object again for its ContentPlayable fragment. With an unbuffered wrapper the
          // rewind would have nothing to go back to.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the loop ended without seeing "content", _content is still null and missingField aborts
      // the parse, naming the field, instead of returning a partial Data.
      return PlaylistQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    /**
     * Writes a name and value only, without beginObject, so the caller must already have opened
     * the enclosing JSON object. Every toJson in this file follows the same contract.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Data,
    ) {
      writer.name("content")
      // Uses the same obj(true) wrapper as the read side. The wrapper opens and closes the content
      // object around Content.toJson.
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Reads only __typename in its own pass. Everything else under content is left to the
   * ContentPlayable fragment, which reads it in a second pass over the buffered object.
   */
  public object Content : Adapter<PlaylistQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Example: for {"__typename":"ContentPlayable","playlists":{...}}, the first loop keeps
     * __typename and skips playlists as an unlisted key. The type condition then matches, and
     * after the rewind OnContentPlayable reads playlists. For any other type name,
     * onContentPlayable stays null and playlists is never parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Content {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type name decides which fragment applies, so a response without it fails here with
      // IllegalStateException rather than silently losing the fragment. After the check, the
      // compiler treats __typename as a non-null String for the constructor below.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onContentPlayable: PlaylistQuery.OnContentPlayable? = null
      // evaluate tests __typename against the listed possible types. It also receives the client's
      // false variables and deferred fragment identifiers, so that conditional or deferred
      // fragments can be left out even when the type matches.
      if (possibleTypes("ContentPlayable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the buffered reader back to the first key of this object, so the fragment adapter
        // sees every field, including those the first loop skipped.
        reader.rewind()
        _onContentPlayable = cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter.OnContentPlayable.fromJson(reader, customScalarAdapters)
      }

      // onContentPlayable is null exactly when the type condition did not hold. Callers tell the
      // content kinds apart by this null.
      return PlaylistQuery.Content(
        __typename = __typename,
        onContentPlayable = _onContentPlayable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same JSON object as __typename, with no key of their own. This
      // keeps the flat shape that fromJson reads back, and a null fragment adds nothing.
      if (value.onContentPlayable != null) {
        OnContentPlayable.toJson(writer, customScalarAdapters, value.onContentPlayable)
      }
    }
  }

  /**
   * Runs on the rewound content object. __typename comes first in the buffer, but it is not in
   * this list, so selectName skips it.
   */
  public object OnContentPlayable : Adapter<PlaylistQuery.OnContentPlayable> {
    public val RESPONSE_NAMES: List<String> = listOf("playlists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.OnContentPlayable {
      var _playlists: PlaylistQuery.Playlists? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered for the same reason as content: Playlists.fromJson rewinds to read its own
          // fragment.
          0 -> _playlists = Playlists.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Absence of "playlists" is fatal only once the type condition has already matched
      // ContentPlayable. Other content types never reach this adapter.
      return PlaylistQuery.OnContentPlayable(
        playlists = _playlists ?: missingField(reader, "playlists")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.OnContentPlayable,
    ) {
      writer.name("playlists")
      Playlists.obj(true).toJson(writer, customScalarAdapters, value.playlists)
    }
  }

  /**
   * Reads __typename and pageInfo, then rewinds for OnContentList. No type condition guards that
   * fragment, so onContentList is always built, and a playlists object without "nodes" fails the
   * whole parse.
   */
  public object Playlists : Adapter<PlaylistQuery.Playlists> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Playlists {
      var __typename: String? = null
      var _pageInfo: PlaylistQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // PageInfo is read once and never rewound, so it uses the plain obj() wrapper without
          // buffering.
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This rewind works only because the caller wraps Playlists in obj(true). Reading Playlists
      // through an unbuffered wrapper would break here.
      reader.rewind()
      val _onContentList = cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter.OnContentList.fromJson(reader, customScalarAdapters)

      // __typename is enforced with missingField rather than check, because no branch here depends
      // on its value.
      return PlaylistQuery.Playlists(
        __typename = __typename ?: missingField(reader, "__typename"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        onContentList = _onContentList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Playlists,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      // Writes "nodes" straight into the playlists object after pageInfo, with no wrapper,
      // matching the flat layout that the rewind-based read expects.
      OnContentList.toJson(writer, customScalarAdapters, value.onContentList)
    }
  }

  /**
   * Only total may be absent or null. Example: {"offset":0,"hasPrevPage":false,"hasNextPage":true}
   * yields PageInfo(0, false, true, null), while an object without "offset" aborts in
   * missingField.
   */
  public object PageInfo : Adapter<PlaylistQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> =
        listOf("offset", "hasPrevPage", "hasNextPage", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.PageInfo {
      var _offset: Int? = null
      var _hasPrevPage: Boolean? = null
      var _hasNextPage: Boolean? = null
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offset = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPrevPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter maps JSON null to null, so an absent "total" and an explicit null
          // end up the same.
          3 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.PageInfo(
        offset = _offset ?: missingField(reader, "offset"),
        hasPrevPage = _hasPrevPage ?: missingField(reader, "hasPrevPage"),
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        total = _total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.PageInfo,
    ) {
      writer.name("offset")
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)

      writer.name("hasPrevPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrevPage)

      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      // "total" is always written, as JSON null when value.total is null. A round trip therefore
      // turns an absent key into an explicit null, which fromJson reads back identically.
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Reads the playlists object a second time after Playlists rewinds. __typename and pageInfo are
   * skipped here because only "nodes" is listed.
   */
  public object OnContentList : Adapter<PlaylistQuery.OnContentList> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.OnContentList {
      var _nodes: List<PlaylistQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array element by element with Node.obj(), so an empty array gives
          // an empty list. Node is never rewound, so its elements are not buffered.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.OnContentList(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.OnContentList,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * One playlist entry together with one page of its sub-items. All four fields are required, so a
   * node lacking any of them aborts the parse of the whole response.
   */
  public object Node : Adapter<PlaylistQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Node {
      var _id: String? = null
      var _type: String? = null
      var _title: String? = null
      var _subItems: PlaylistQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // SubItems is not polymorphic itself. Only its Node1 elements need buffering, which
          // SubItems handles.
          3 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No type name is read here: each node always has this single shape.
      return PlaylistQuery.Node(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        title = _title ?: missingField(reader, "title"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * Pairs the sub-item list with its own paging info. Both must be present, though the list may be
   * empty.
   */
  public object SubItems : Adapter<PlaylistQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.SubItems {
      var _nodes: List<PlaylistQuery.Node1>? = null
      var _pageInfo: PlaylistQuery.PageInfo1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) sits inside list(), so each array element is buffered on its own.
          // Node1.fromJson rewinds once for every fragment whose type condition matches.
          0 -> _nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.SubItems(
        nodes = _nodes ?: missingField(reader, "nodes"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.SubItems,
    ) {
      writer.name("nodes")
      // The same buffered wrapper per element is used for writing, keeping the read and write
      // paths symmetric.
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("pageInfo")
      PageInfo1.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * A sub-item with eight direct fields plus up to three type-conditioned fragments. Each fragment
   * is filled only when __typename falls in its set of possible types.
   */
  public object Node1 : Adapter<PlaylistQuery.Node1> {
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "type", "title", "description", "backdrop", "availability", "adultRating")

    /**
     * Reads the object once for the direct fields, then once more for each matching fragment, so a
     * ChannelEvent node is read three times in total.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Node1 {
      var __typename: String? = null
      var _id: String? = null
      var _type: String? = null
      var _title: String? = null
      var _description: String? = null
      var _backdrop: PlaylistQuery.Backdrop? = null
      var _availability: PlaylistQuery.Availability? = null
      var _adultRating: PlaylistQuery.AdultRating? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // description and the other nullable fields below come out as null whether the key is
          // absent or explicitly null.
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets backdrop be JSON null. When an object is present, its url is still
          // required by Backdrop.
          5 -> _backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability has no nullable() wrapper and is enforced by missingField below, even
          // though all of its own fields are optional.
          6 -> _availability = Availability.obj().fromJson(reader, customScalarAdapters)
          7 -> _adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rule as in Content: the three fragment conditions below depend on the type name, so
      // it must be present.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onChannelEvent: PlaylistQuery.OnChannelEvent? = null
      // Example: "ChannelEvent" satisfies this condition and the OnIShow condition. "PvrRecording"
      // satisfies the next one and the OnIShow one. "VodEntry" satisfies only OnIShow, and an
      // unlisted type satisfies none, leaving all three fragments null.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each fragment rewinds independently to the first key, so the order of the three blocks
        // does not change what any fragment sees.
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter.OnChannelEvent.fromJson(reader, customScalarAdapters)
      }

      var _onPvrRecording: PlaylistQuery.OnPvrRecording? = null
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onPvrRecording = cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter.OnPvrRecording.fromJson(reader, customScalarAdapters)
      }

      var _onIShow: PlaylistQuery.OnIShow? = null
      // The OnIShow condition lists five types, two of which also have their own fragment above.
      // Nodes of those two types get both fragments populated from the same buffered object.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.adapter.PlaylistQuery_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      // Direct fields are required or nullable according to the read loop. The three fragment
      // fields are null exactly when their type conditions failed.
      return PlaylistQuery.Node1(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        title = _title ?: missingField(reader, "title"),
        description = _description,
        backdrop = _backdrop,
        availability = _availability ?: missingField(reader, "availability"),
        adultRating = _adultRating,
        onChannelEvent = _onChannelEvent,
        onPvrRecording = _onPvrRecording,
        onIShow = _onIShow
      )
    }

    /**
     * Writes the direct fields in RESPONSE_NAMES order, then each non-null fragment flattened into
     * the same object, in the same order the fragments are read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)

      // A fragment present on the value is written even if __typename would not satisfy its
      // condition. Consistency between the two rests with whoever builds the value.
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }

      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }

      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * url is required, but the backdrop itself may be null at the Node1 level, so a missing picture
   * is expressed as a null backdrop rather than a missing url.
   */
  public object Backdrop : Adapter<PlaylistQuery.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Backdrop,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * All three fields are optional. An empty {} yields Availability(null, null, null), which still
   * satisfies Node1's requirement that the availability object exist.
   */
  public object Availability : Adapter<PlaylistQuery.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessProblem", "accessFrom", "accessTo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Availability {
      var _accessProblem: String? = null
      var _accessFrom: Double? = null
      var _accessTo: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // accessFrom and accessTo arrive as JSON numbers read into Double. This adapter does no
          // conversion or range check on them.
          1 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Availability(
        accessProblem = _accessProblem,
        accessFrom = _accessFrom,
        accessTo = _accessTo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Availability,
    ) {
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)

      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)

      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)
    }
  }

  /**
   * Both fields are required once the object exists. A JSON null adultRating is accepted by Node1,
   * but {"title":"x"} without "age" aborts in missingField.
   */
  public object AdultRating : Adapter<PlaylistQuery.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "age")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.AdultRating {
      var _title: String? = null
      var _age: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _age = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.AdultRating(
        title = _title ?: missingField(reader, "title"),
        age = _age ?: missingField(reader, "age")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.AdultRating,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("age")
      IntAdapter.toJson(writer, customScalarAdapters, value.age)
    }
  }

  /**
   * Fields of the ChannelEvent fragment. All four are required, and start and end use the non-null
   * DoubleAdapter, unlike the nullable doubles in Availability.
   */
  public object OnChannelEvent : Adapter<PlaylistQuery.OnChannelEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("start", "end", "showMeta", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.OnChannelEvent {
      var _start: Double? = null
      var _end: Double? = null
      var _showMeta: PlaylistQuery.ShowMeta? = null
      var _channel: PlaylistQuery.Channel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          3 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each required field is checked in argument order, so the first missing one in this order
      // is the one reported.
      return PlaylistQuery.OnChannelEvent(
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end"),
        showMeta = _showMeta ?: missingField(reader, "showMeta"),
        channel = _channel ?: missingField(reader, "channel")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.OnChannelEvent,
    ) {
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)

      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Everything except genres is nullable. An event without year, duration, rating or episode
   * numbers still parses, as long as a genres object with a "nodes" array is present.
   */
  public object ShowMeta : Adapter<PlaylistQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> =
        listOf("year", "duration", "ratingStars", "seasonNo", "episodeNo", "genres")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.ShowMeta {
      var _year: String? = null
      var _duration: Double? = null
      var _ratingStars: Double? = null
      var _seasonNo: Int? = null
      var _episodeNo: Int? = null
      var _genres: PlaylistQuery.Genres? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _seasonNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _episodeNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // genres is a wrapper object rather than a plain list. The titles sit one level deeper,
          // in Genres.nodes.
          5 -> _genres = Genres.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.ShowMeta(
        year = _year,
        duration = _duration,
        ratingStars = _ratingStars,
        seasonNo = _seasonNo,
        episodeNo = _episodeNo,
        genres = _genres ?: missingField(reader, "genres")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.ShowMeta,
    ) {
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)

      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)

      writer.name("seasonNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNo)

      writer.name("episodeNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNo)

      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)
    }
  }

  /**
   * Holds only the genre list. An empty array is valid, and only a missing "nodes" key aborts.
   */
  public object Genres : Adapter<PlaylistQuery.Genres> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Genres {
      var _nodes: List<PlaylistQuery.Node2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Genres(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Genres,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Each genre carries just a required title.
   */
  public object Node2 : Adapter<PlaylistQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Node2 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Node2(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Node2,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Channel of a ChannelEvent: id and title are both required strings.
   */
  public object Channel : Adapter<PlaylistQuery.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Channel {
      var _id: String? = null
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Channel(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Channel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Fields of the PvrRecording fragment. recordingMeta may be null, but showMeta is required.
   * ShowMeta1, Genres1 and Node3 mirror ShowMeta, Genres and Node2 field for field, but map to
   * their own model classes, so a change to one set of adapters leaves the other untouched.
   */
  public object OnPvrRecording : Adapter<PlaylistQuery.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta", "showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.OnPvrRecording {
      var _recordingMeta: PlaylistQuery.RecordingMeta? = null
      var _showMeta: PlaylistQuery.ShowMeta1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() allows recordingMeta to be JSON null. When present, all four of its fields
          // are required by RecordingMeta.
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _showMeta = ShowMeta1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.OnPvrRecording(
        recordingMeta = _recordingMeta,
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.OnPvrRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)

      writer.name("showMeta")
      ShowMeta1.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Like OnChannelEvent's start and end, but with a third required Double, expires, and its own
   * Channel1 type.
   */
  public object RecordingMeta : Adapter<PlaylistQuery.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("start", "end", "expires", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.RecordingMeta {
      var _start: Double? = null
      var _end: Double? = null
      var _expires: Double? = null
      var _channel: PlaylistQuery.Channel1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _expires = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A recording object missing any one of these four fields aborts the entire response, not
      // just this node.
      return PlaylistQuery.RecordingMeta(
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end"),
        expires = _expires ?: missingField(reader, "expires"),
        channel = _channel ?: missingField(reader, "channel")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.RecordingMeta,
    ) {
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("expires")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.expires)

      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Same shape as Channel but a distinct model type, read the same way.
   */
  public object Channel1 : Adapter<PlaylistQuery.Channel1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Channel1 {
      var _id: String? = null
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Channel1(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Channel1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Identical field handling to ShowMeta: five nullable fields and a required genres object, here
   * of type Genres1.
   */
  public object ShowMeta1 : Adapter<PlaylistQuery.ShowMeta1> {
    public val RESPONSE_NAMES: List<String> =
        listOf("year", "duration", "ratingStars", "seasonNo", "episodeNo", "genres")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.ShowMeta1 {
      var _year: String? = null
      var _duration: Double? = null
      var _ratingStars: Double? = null
      var _seasonNo: Int? = null
      var _episodeNo: Int? = null
      var _genres: PlaylistQuery.Genres1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _seasonNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _episodeNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _genres = Genres1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.ShowMeta1(
        year = _year,
        duration = _duration,
        ratingStars = _ratingStars,
        seasonNo = _seasonNo,
        episodeNo = _episodeNo,
        genres = _genres ?: missingField(reader, "genres")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.ShowMeta1,
    ) {
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)

      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)

      writer.name("seasonNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNo)

      writer.name("episodeNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNo)

      writer.name("genres")
      Genres1.obj().toJson(writer, customScalarAdapters, value.genres)
    }
  }

  /**
   * Same rule as Genres: the "nodes" array must be present but may be empty.
   */
  public object Genres1 : Adapter<PlaylistQuery.Genres1> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Genres1 {
      var _nodes: List<PlaylistQuery.Node3>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Genres1(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Genres1,
    ) {
      writer.name("nodes")
      Node3.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Each genre title is required, as in Node2.
   */
  public object Node3 : Adapter<PlaylistQuery.Node3> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.Node3 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.Node3(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.Node3,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Shared fragment for the five IShow types. It reads only showMeta, which holds a single
   * duration.
   */
  public object OnIShow : Adapter<PlaylistQuery.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.OnIShow {
      var _showMeta: PlaylistQuery.ShowMeta2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // showMeta must be present for any matching node, but ShowMeta2 accepts an empty object,
          // since its only field is nullable.
          0 -> _showMeta = ShowMeta2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta2.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Narrowest show-meta selection: just a nullable duration, so {} and {"duration":null} both give
   * ShowMeta2(null).
   */
  public object ShowMeta2 : Adapter<PlaylistQuery.ShowMeta2> {
    public val RESPONSE_NAMES: List<String> = listOf("duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.ShowMeta2 {
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.ShowMeta2(
        duration = _duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.ShowMeta2,
    ) {
      writer.name("duration")
      // duration is always written, as JSON null when unset, so a round trip turns an absent key
      // into an explicit null.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * Paging info for subItems. It has the same required and nullable rules as PageInfo but its own
   * model type, PageInfo1.
   */
  public object PageInfo1 : Adapter<PlaylistQuery.PageInfo1> {
    public val RESPONSE_NAMES: List<String> =
        listOf("offset", "hasPrevPage", "hasNextPage", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistQuery.PageInfo1 {
      var _offset: Int? = null
      var _hasPrevPage: Boolean? = null
      var _hasNextPage: Boolean? = null
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offset = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPrevPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // As in PageInfo, only total may be null or absent. An example like
          // {"offset":20,"hasPrevPage":true,"hasNextPage":false} yields PageInfo1(20, true, false,
          // null).
          3 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlaylistQuery.PageInfo1(
        offset = _offset ?: missingField(reader, "offset"),
        hasPrevPage = _hasPrevPage ?: missingField(reader, "hasPrevPage"),
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        total = _total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaylistQuery.PageInfo1,
    ) {
      writer.name("offset")
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)

      writer.name("hasPrevPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPrevPage)

      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
}
