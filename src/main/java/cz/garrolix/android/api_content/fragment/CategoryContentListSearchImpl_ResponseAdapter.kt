/*
 * Reads and writes the fields of the CategoryContentListSearch fragment inside the object of the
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
 * Converts a search result list between JSON and the CategoryContentListSearch model, with one
 * stateless adapter object per nested selection. Reading enters at CategoryContentListSearch,
 * which feeds each element of nodes to Node. Node reads its shared fields in one pass and checks
 * __typename. It then rewinds once for every type condition that matches, and the matching On
 * adapter picks its own keys from the same object. Stream and Node1 repeat that pattern one level
 * down, and writing walks the same tree, with type-condition parts adding their keys to the object
 * their caller already opened.
 */
public object CategoryContentListSearchImpl_ResponseAdapter {
  /**
   * Reads the top-level selection, which holds only the nodes list. selectName skips any key not
   * in RESPONSE_NAMES and returns -1 at the end of the object, which drops into the else branch
   * and ends the loop.
   */
  public object CategoryContentListSearch : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch> {
    /**
     * The position of each name is the index selectName returns, so this list and the numbered
     * when branches must change together. Swapping two names would store each value in the other's
     * variable; the same rule holds for every RESPONSE_NAMES below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch {
      // Starts as null so the code after the loop can tell an absent key from a present one; every
      // underscore variable in the adapters below works the same way.
      var _nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node>? = null

      // Each pass consumes one known key and its value, so keys may arrive in any order, and if a
      // key repeats, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Node can rewind over it for its type conditions, and
          // list() reads the array in order. With no nullable() step, a JSON null for the list or
          // for an element fails instead of giving null.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws when the nodes key never appeared; an empty array is not missing and
      // gives an empty list.
      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch,
    ) {
      // Begins no object itself, so the caller must open the enclosing object before this call and
      // close it after; each name must be followed by exactly one value.
      writer.name("nodes")
      // Uses the same adapter chain as fromJson, so each Node is written as its own object inside
      // a JSON array, in list order.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one search hit, whose concrete type is known only from __typename. The fields all types
   * share are read first, then each of seven optional type-condition parts.
   */
  public object Node : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node> {
    /**
     * Ten names map to branches 0 through 9 in this order. Keys used only by the type-condition
     * adapters, such as epgTitle or stream, are absent here and are skipped in the first pass.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "type", "view", "title", "poster", "backdrop", "availability", "adultRating", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node {
      // Stays nullable only until the check below; every type test afterwards compares against it.
      var __typename: String? = null
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null
      var _title: String? = null
      var _poster: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster? = null
      var _backdrop: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Backdrop? = null
      var _availability: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Availability? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating? = null
      var _subItems: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read with StringAdapter, which gives no null; the value decides every type test after
          // the loop.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is decoded into ViewEnum by ViewEnum_ResponseAdapter and, like id, type and
          // title, is required.
          3 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // poster, backdrop and adultRating use nullable(), so a JSON null gives null. Since they
          // also skip missingField in the constructor call, an absent key gives null as well
          // rather than an error.
          5 -> _poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability and subItems have no nullable() step: a JSON null fails inside the object
          // adapter, and an absent key reaches missingField below.
          7 -> _availability = Availability.obj().fromJson(reader, customScalarAdapters)
          8 -> _adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Must run before the type tests, since they decide on __typename. An object without it
      // throws IllegalStateException here rather than being read with no type parts.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each type-condition variable stays null unless its test passes, which is how toJson later
      // knows which parts to write.
      var _onIShow: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIShow? = null
      // evaluate passes when __typename is one of the listed names, using the falseVariables and
      // deferredFragmentIdentifiers carried by customScalarAdapters. Across the seven tests,
      // PvrRecording matches IShow, PvrRecording, IRecording and IPlayable, which is four parts.
      // ChannelEvent matches IShow, IRecording, ChannelEvent and IPlayable, also four. Channel
      // matches Channel and IPlayable, and Person matches only Person. A name in no list leaves
      // all seven null.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass left the reader at the end of the object, and rewind returns to its start
        // so the On adapter can find its keys. Without it that adapter would see no keys and find
        // every field absent. Each passing test rewinds again, so the object is scanned once more
        // per matching part.
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      var _onPvrRecording: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPvrRecording? = null
      // Only PvrRecording passes this test, so for that type onPvrRecording is filled alongside
      // three wider parts.
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onPvrRecording = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnPvrRecording.fromJson(reader, customScalarAdapters)
      }

      var _onIRecording: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIRecording? = null
      // Recording metadata applies to both ChannelEvent and PvrRecording hits, so either type
      // fills onIRecording as well as its own single-type part.
      if (possibleTypes("ChannelEvent","PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIRecording = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnIRecording.fromJson(reader, customScalarAdapters)
      }

      var _onChannelEvent: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent? = null
      // A ChannelEvent hit reads epgTitle, start, end and its channel through this part. A
      // PvrRecording hit, which also carries an epgTitle key, reads it through onPvrRecording
      // instead, so the two never fill the same variable.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnChannelEvent.fromJson(reader, customScalarAdapters)
      }

      var _onChannel: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannel? = null
      // Channel is the only listed type that matches neither IShow nor IRecording; its part reads
      // the nested events list.
      if (possibleTypes("Channel").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onChannel = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnChannel.fromJson(reader, customScalarAdapters)
      }

      var _onIPlayable: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIPlayable? = null
      // IPlayable covers five names, among them ContentPlayable, which appears in no other test.
      // Such a hit gets onIPlayable and no other part besides its shared fields.
      if (possibleTypes("Channel","ChannelEvent","PvrRecording","VodEntry","ContentPlayable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIPlayable = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnIPlayable.fromJson(reader, customScalarAdapters)
      }

      var _onPerson: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPerson? = null
      // Person appears in no other list, so a Person hit carries only onPerson next to the shared
      // fields.
      if (possibleTypes("Person").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onPerson = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnPerson.fromJson(reader, customScalarAdapters)
      }

      // Required shared fields go through missingField, which throws naming the key, and the type
      // parts are passed as they are, null where the test failed. After the last read, the reader
      // stands at the end of the object again, where the caller's object adapter closes it.
      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view"),
        title = _title ?: missingField(reader, "title"),
        poster = _poster,
        backdrop = _backdrop,
        availability = _availability ?: missingField(reader, "availability"),
        adultRating = _adultRating,
        subItems = _subItems ?: missingField(reader, "subItems"),
        onIShow = _onIShow,
        onPvrRecording = _onPvrRecording,
        onIRecording = _onIRecording,
        onChannelEvent = _onChannelEvent,
        onChannel = _onChannel,
        onIPlayable = _onIPlayable,
        onPerson = _onPerson
      )
    }

    /**
     * Writes the shared fields in RESPONSE_NAMES order, then each present type part. For a node
     * read as ChannelEvent, the keys after subItems are showMeta, recordingMeta, epgTitle, start,
     * end, channel and stream.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node,
    ) {
      // __typename is always written, because reading the output back fails the check without it.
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

      writer.name("poster")
      // nullable() writes a JSON null for a null poster, so the key is present in the output even
      // when the value is absent.
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("availability")
      // availability is written without nullable(), matching its non-null model field.
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)

      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)

      // A null part means its type test failed when read, and nothing is written for it. The On
      // adapters open no object of their own, so their keys join the node's object.
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }

      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }

      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }

      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }

      if (value.onChannel != null) {
        OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
      }

      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }

      if (value.onPerson != null) {
        OnPerson.toJson(writer, customScalarAdapters, value.onPerson)
      }
    }
  }

  /**
   * Reads the object under poster. Once that object is present its url is required, even though
   * the poster itself may be null.
   */
  public object Poster : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same single required url as Poster, bound to its own model type Backdrop.
   */
  public object Backdrop : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Backdrop,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads three optional fields that use nullable adapters and skip missingField, so null and an
   * absent key both give null. An empty object gives an Availability with all three null.
   */
  public object Availability : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessFrom", "accessTo", "accessProblem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Availability {
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      var _accessProblem: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Availability(
        accessFrom = _accessFrom,
        accessTo = _accessTo,
        accessProblem = _accessProblem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Availability,
    ) {
      // All three keys are always written, null ones as JSON null, so a key absent on input comes
      // back as an explicit null on output.
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)

      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)

      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  /**
   * Reads the rating object under adultRating. Its only field is a required Boolean, so an object
   * lacking it throws even though the whole rating may be null.
   */
  public object AdultRating : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating {
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating(
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    /**
     * Silences deprecation warnings for this method, whose only property read is
     * value.obsolete_forAdult.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Wraps the required pageInfo object, from which only the total count is selected.
   */
  public object SubItems : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.SubItems {
      var _pageInfo: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.SubItems(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.SubItems,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * total is optional: NullableIntAdapter gives null for a JSON null, and an absent key also
   * leaves it null.
   */
  public object PageInfo : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.PageInfo {
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.PageInfo(
        total = _total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.PageInfo,
    ) {
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Runs on the rewound node object for IShow types and picks out showMeta, skipping every shared
   * key. showMeta is required, so a matching hit without it throws.
   */
  public object OnIShow : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIShow {
      var _showMeta: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * duration is an optional Double, null when the key is missing or null.
   */
  public object ShowMeta : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.ShowMeta {
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.ShowMeta(
        duration = _duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.ShowMeta,
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * Reads epgTitle for PvrRecording hits. It is required, so its absence throws even though the
   * node's shared title was found.
   */
  public object OnPvrRecording : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPvrRecording {
      var _epgTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPvrRecording(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPvrRecording,
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * recordingMeta may be null or absent. A matching hit without recording data therefore still
   * gets a non-null onIRecording whose recordingMeta is null.
   */
  public object OnIRecording : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIRecording {
      var _recordingMeta: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.RecordingMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * channel is required once recordingMeta is present, while obsolete_event may be null or absent.
   */
  public object RecordingMeta : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("channel", "obsolete_event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.RecordingMeta {
      var _channel: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel? = null
      var _obsolete_event: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Obsolete_event? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          1 -> _obsolete_event = Obsolete_event.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.RecordingMeta(
        channel = _channel ?: missingField(reader, "channel"),
        obsolete_event = _obsolete_event
      )
    }

    /**
     * Silences deprecation warnings raised while this method reads the value's properties.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.RecordingMeta,
    ) {
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)

      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters, value.obsolete_event)
    }
  }

  /**
   * The channel under recordingMeta selects only id and adultRating. It therefore has its own
   * adapter apart from Channel1, which reads the channel of OnChannelEvent with more fields.
   */
  public object Channel : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel {
      var _id: String? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses AdultRating1, not AdultRating: the same selection at another place in the tree
          // maps to its own model type, read the same way.
          1 -> _adultRating = AdultRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel(
        id = _id ?: missingField(reader, "id"),
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("adultRating")
      AdultRating1.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Reads and writes exactly like AdultRating but is bound to the model type AdultRating1.
   */
  public object AdultRating1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating1> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating1 {
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating1(
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating1,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads the event object under obsolete_event, selecting only its required id.
   */
  public object Obsolete_event : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Obsolete_event> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Obsolete_event {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Obsolete_event(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Obsolete_event,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads ChannelEvent-only keys from the rewound node object, and all four are required.
   */
  public object OnChannelEvent : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle", "start", "end", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent {
      var _epgTitle: String? = null
      var _start: Double? = null
      var _end: Double? = null
      var _channel: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // start and end use the non-null DoubleAdapter, so unlike the Double fields in
          // Availability a JSON null fails here; an absent key fails later through missingField.
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // This channel uses Channel1, the richer selection, not the Channel under recordingMeta;
          // both keys are named channel but sit in different objects.
          3 -> _channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end"),
        channel = _channel ?: missingField(reader, "channel")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent,
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * id, type and title are required, while poster and adultRating may be null or absent and go
   * through Poster1 and AdultRating2.
   */
  public object Channel1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "title", "poster", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel1 {
      var _id: String? = null
      var _type: String? = null
      var _title: String? = null
      var _poster: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster1? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _poster = Poster1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _adultRating = AdultRating2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel1(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        title = _title ?: missingField(reader, "title"),
        poster = _poster,
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Channel1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("poster")
      Poster1.obj().nullable().toJson(writer, customScalarAdapters, value.poster)

      writer.name("adultRating")
      AdultRating2.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Same single required url as Poster, bound to the model type Poster1 for the channel's poster.
   */
  public object Poster1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster1 {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster1(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Poster1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads and writes exactly like AdultRating but is bound to the model type AdultRating2 under
   * Channel1.
   */
  public object AdultRating2 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating2> {
    public val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating2 {
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating2(
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.AdultRating2,
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * For Channel hits, reads the required events object, which holds a list of event nodes.
   */
  public object OnChannel : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannel> {
    public val RESPONSE_NAMES: List<String> = listOf("events")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannel {
      var _events: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Events? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannel(
        events = _events ?: missingField(reader, "events")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannel,
    ) {
      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  /**
   * Same list pattern as the root: each element is buffered with obj(true) because Node1 rewinds
   * over it.
   */
  public object Events : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Events> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Events {
      var _nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Events(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Events,
    ) {
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one event of a channel: only __typename in the first pass, then the ChannelEvent part
   * after a rewind.
   */
  public object Node1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Like Node, fails before any type test when __typename is absent.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onChannelEvent: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent1? = null
      // Only the exact name ChannelEvent fills onChannelEvent; any other __typename yields a Node1
      // with just the typename and a null part.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnChannelEvent1.fromJson(reader, customScalarAdapters)
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node1(
        __typename = __typename,
        onChannelEvent = _onChannelEvent
      )
    }

    /**
     * Writes __typename and, when present, the event fields into the same element object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onChannelEvent != null) {
        OnChannelEvent1.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
    }
  }

  /**
   * Reads title, start and end for an event in a channel's list, and all three are required.
   * Unlike OnChannelEvent, it uses title rather than epgTitle and selects no channel.
   */
  public object OnChannelEvent1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent1> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "start", "end")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent1 {
      var _title: String? = null
      var _start: Double? = null
      var _end: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent1(
        title = _title ?: missingField(reader, "title"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnChannelEvent1,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * stream is required and buffered with obj(true), because Stream rewinds over its own object to
   * test for StorageStream.
   */
  public object OnIPlayable : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIPlayable> {
    public val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIPlayable {
      var _stream: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Stream? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _stream = Stream.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIPlayable(
        stream = _stream ?: missingField(reader, "stream")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnIPlayable,
    ) {
      writer.name("stream")
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Reads the stream's __typename first, then rewinds and reads the position and time fields only
   * when the type is StorageStream.
   */
  public object Stream : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Stream> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Stream {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      var _onStorageStream: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnStorageStream? = null
      // A stream of any other type keeps onStorageStream null, and toJson then writes only
      // __typename for it.
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onStorageStream = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.OnStorageStream.fromJson(reader, customScalarAdapters)
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Stream(
        __typename = __typename,
        onStorageStream = _onStorageStream
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.Stream,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onStorageStream != null) {
        // Present only when the stream was read as StorageStream; its four keys join the stream's
        // own object after __typename.
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * Reads four optional Doubles, each null when its key is missing or null. An empty StorageStream
   * object therefore still gives a value, with every field null.
   */
  public object OnStorageStream : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnStorageStream> {
    public val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "timeTo", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnStorageStream {
      var _position: Double? = null
      var _timeFrom: Double? = null
      var _timeTo: Double? = null
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _timeTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnStorageStream(
        position = _position,
        timeFrom = _timeFrom,
        timeTo = _timeTo,
        duration = _duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnStorageStream,
    ) {
      // All four keys are always written, null ones as JSON null.
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("timeFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)

      writer.name("timeTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)

      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * For Person hits, reads the required initials from the rewound node object and skips every
   * other key there.
   */
  public object OnPerson : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPerson> {
    public val RESPONSE_NAMES: List<String> = listOf("initials")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPerson {
      var _initials: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _initials = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPerson(
        initials = _initials ?: missingField(reader, "initials")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentListSearch.OnPerson,
    ) {
      writer.name("initials")
      StringAdapter.toJson(writer, customScalarAdapters, value.initials)
    }
  }
}
