/*
 * Reads and writes the fields of the CategoryContentList fragment inside the object of the field
 * that spreads it. The caller buffers that object, so inline fragments inside can rewind and read
 * it again.
 */
package cz.garrolix.android.api_content.fragment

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
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * Holds one stateless adapter object per selection set of the fragment. Each one converts one JSON
 * object to one generated model class and back. Nested selections reach a sibling adapter through
 * the obj(), list() and nullable() wrappers, so the call graph follows the shape of the query.
 */
public object CategoryContentListImpl_ResponseAdapter {
  /**
   * Entry adapter for the fragment's own selection. It reads the required pageInfo and nodes
   * fields from the object the caller has already opened.
   */
  public object CategoryContentList : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList> {
    /**
     * selectName returns the position of the matched key in this list, and the when branches below
     * hard-code those positions. Reordering or inserting names without renumbering the branches
     * would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    /**
     * Keys may arrive in any order, so each value goes into a nullable local first. Whether a
     * required value is present is decided only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList {
      var _pageInfo: cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo? = null
      var _nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Node>? = null

      // The reader skips keys that are not in RESPONSE_NAMES. The loop ends when selectName
      // reports no further match at the end of the object. If a key is repeated, the later value
      // overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PageInfo never rewinds, so the plain, unbuffered obj() wrapper is enough to open and
          // close the nested object around its fields.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element because Node.fromJson calls reader.rewind() for
          // its inline fragments. An empty JSON array yields an empty list, which is present and
          // so does not trigger missingField.
          1 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws instead of returning, so a key absent from the input ends the read
      // here. pageInfo is checked first: when both keys are missing, the error names pageInfo.
      return cz.garrolix.android.api_content.fragment.CategoryContentList(
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo"),
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    /**
     * Writes only name and value pairs and never opens or closes an object itself. The caller must
     * already have an object open on the writer, so these fields become part of that object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("nodes")
      // Writing uses the same buffered wrapper as reading, so a value serialised here can be read
      // back by fromJson with its rewinds working.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads the paging cursor. Both offset and hasNextPage are required, and neither has nested
   * selections.
   */
  public object PageInfo : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("offset", "hasNextPage")

    /**
     * Same collect-then-validate pattern as the fragment adapter, with two scalar slots.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo {
      var _offset: Int? = null
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _offset = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The checks test for null, not for falsy values. {"offset":0,"hasNextPage":false} yields
      // PageInfo(0, false). {"offset":20} alone throws through missingField for hasNextPage.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo(
        offset = _offset ?: missingField(reader, "offset"),
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    /**
     * Emits offset before hasNextPage. Field order in the output follows these calls, not the
     * order in which the keys were read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo,
    ) {
      writer.name("offset")
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)

      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Reads one list item in two passes. The first pass takes the fields every item has. Then,
   * depending on __typename, the reader is rewound once per matching inline fragment, and each
   * fragment adapter picks its own keys from the same buffered object.
   */
  public object Node : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Node> {
    /**
     * Eleven names, indexed 0 to 10 in the when below. Fragment-only keys such as epgTitle, stream
     * or showMeta are deliberately absent, so the first pass skips them.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("__typename", "id", "type", "view", "title", "poster", "backgroundPoster", "backdrop", "availability", "adultRating", "actions")

    /**
     * Needs a reader that supports rewind(). That is why Node is reached only through
     * Node.obj(true) in this object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Node {
      var __typename: String? = null
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null
      var _title: String? = null
      var _poster: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster? = null
      var _backgroundPoster: cz.garrolix.android.api_content.fragment.CategoryContentList.BackgroundPoster? = null
      var _backdrop: cz.garrolix.android.api_content.fragment.CategoryContentList.Backdrop? = null
      var _availability: cz.garrolix.android.api_content.fragment.CategoryContentList.Availability? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating? = null
      var _actions: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Action>? = null

      // First pass. It stops at the end of the object, so any later fragment read must rewind
      // before it can see keys again.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is decoded by the enum adapter for ViewEnum, which is kept in a separate file.
          // Its handling of unknown values is not decided here.
          3 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Fields read through nullable() give null both when the key is absent and when it holds
          // JSON null. Because they are never passed to missingField, a missing poster,
          // backgroundPoster, backdrop or adultRating is accepted.
          5 -> _poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _backgroundPoster = BackgroundPoster.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // Unlike its image siblings, availability is not wrapped in nullable(), so its key must
          // be present.
          8 -> _availability = Availability.obj().fromJson(reader, customScalarAdapters)
          9 -> _adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each action element is read with an unbuffered obj(), because the Action adapter does
          // not rewind.
          10 -> _actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException before any fragment is tried. The fragment tests need the
      // type name to match against. After this check the compiler treats __typename as a non-null
      // String.
      check(__typename != null) {
        "__typename was not found"
      }

      // Worked cases from the five type lists below. "PvrRecording" fills onPvrRecording,
      // onIRecording, onIPlayable and onIShow. "Channel" fills onChannel and onIPlayable.
      // "PvrBundle" fills only onIShow. A name found in none of the lists leaves all six fields
      // null without error.
      var _onPvrRecording: cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording? = null
      // possibleTypes builds an expression that is true when __typename equals one of the listed
      // names. It is evaluated with the false variables and deferred fragment identifiers carried
      // by customScalarAdapters.
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Without this rewind the reader would still sit at the end of the object. OnPvrRecording
        // would then find no epgTitle and fail through missingField, even though the key was in
        // the input.
        reader.rewind()
        // Reads from the same buffered object that the first pass used. A missing required
        // fragment field therefore fails the whole Node, not just this fragment.
        _onPvrRecording = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnPvrRecording.fromJson(reader, customScalarAdapters)
      }

      var _onIRecording: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording? = null
      // Matches both ChannelEvent and PvrRecording. For either type this block runs in addition to
      // the block for that concrete type.
      if (possibleTypes("ChannelEvent","PvrRecording").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIRecording = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnIRecording.fromJson(reader, customScalarAdapters)
      }

      var _onChannelEvent: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent? = null
      // A "ChannelEvent" item also matches the IRecording, IPlayable and IShow lists, so it gets
      // four rewinds in total.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnChannelEvent.fromJson(reader, customScalarAdapters)
      }

      var _onChannel: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel? = null
      // A "Channel" item gets its events here and, through the IPlayable list, a stream and
      // watched state, but nothing from the show or recording fragments.
      if (possibleTypes("Channel").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onChannel = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnChannel.fromJson(reader, customScalarAdapters)
      }

      var _onIPlayable: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable? = null
      // The widest list. "VodEntry" and "ContentPlayable" items both reach this block, while
      // "PvrBundle" and "ContentShow" do not.
      if (possibleTypes("Channel","ChannelEvent","PvrRecording","VodEntry","ContentPlayable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIPlayable = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnIPlayable.fromJson(reader, customScalarAdapters)
      }

      var _onIShow: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow? = null
      // "ContentShow" and "PvrBundle" items match only this list, so their Node carries showMeta
      // and no other fragment.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onIShow = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      // The required checks run in constructor-argument order: id, type, view, title,
      // availability, then actions. If several are missing, the first in that order is the one
      // reported.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Node(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view"),
        title = _title ?: missingField(reader, "title"),
        poster = _poster,
        backgroundPoster = _backgroundPoster,
        backdrop = _backdrop,
        availability = _availability ?: missingField(reader, "availability"),
        adultRating = _adultRating,
        actions = _actions ?: missingField(reader, "actions"),
        onPvrRecording = _onPvrRecording,
        onIRecording = _onIRecording,
        onChannelEvent = _onChannelEvent,
        onChannel = _onChannel,
        onIPlayable = _onIPlayable,
        onIShow = _onIShow
      )
    }

    /**
     * Writes the shared fields, then the fields of each non-null fragment directly into the same
     * open object, with no wrapping key. The output is one flat object, as the server sends it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Node,
    ) {
      writer.name("__typename")
      // __typename is written first. On a later read, that value alone decides which fragments are
      // rebuilt.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("view")
      // The view enum is written by its own adapter, mirroring the read.
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("poster")
      // nullable() writes JSON null for a null model value, so the key still appears in the
      // output.
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)

      writer.name("backgroundPoster")
      BackgroundPoster.obj().nullable().toJson(writer, customScalarAdapters, value.backgroundPoster)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters, value.adultRating)

      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters, value.actions)

      // A fragment that did not match on read stays null and contributes no keys. When it is
      // present, the fragment adapter appends its keys into the current object rather than opening
      // a new one.
      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }

      if (value.onIRecording != null) {
        // For a PvrRecording both this block and the one above run. Their keys do not overlap, so
        // no name is written twice.
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }

      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }

      if (value.onChannel != null) {
        OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
      }

      if (value.onIPlayable != null) {
        // stream and watched from this fragment land beside the shared fields, just as they
        // arrived on input.
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }

      if (value.onIShow != null) {
        // showMeta is the last key written, whatever the type of the item.
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * A nullable() wrapper at the call site lets the poster as a whole be null. Once an object is
   * present, though, its url is required. So {"poster":{}} throws while {"poster":null} is
   * accepted.
   */
  public object Poster : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Poster {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The only accepted key. Any other key inside the poster object is skipped by
          // selectName.
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Poster(
        url = _url ?: missingField(reader, "url")
      )
    }

    /**
     * Writes url alone. The surrounding object is opened and closed by the obj() wrapper at the
     * call site.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape and rules as Poster, but it builds a separate model type, so changing one does not
   * change the other.
   */
  public object BackgroundPoster : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.BackgroundPoster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.BackgroundPoster {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws when the object lacks url. The nullable() at the call site only covers a null or
      // absent backgroundPoster.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.BackgroundPoster(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.BackgroundPoster,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Third single-url adapter. A required url and a nullable parent make the same edge cases as
   * Poster.
   */
  public object Backdrop : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Backdrop> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Backdrop,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Every field here is read with a nullable adapter and none goes through missingField. An empty
   * object {} yields Availability(null, null, null), yet the availability key itself must be
   * present in the Node.
   */
  public object Availability : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Availability> {
    public val RESPONSE_NAMES: List<String> = listOf("accessFrom", "accessTo", "accessProblem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Availability {
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      var _accessProblem: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableDoubleAdapter accepts JSON null. No relation between accessFrom and accessTo
          // is checked here; both are stored as given.
          0 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessProblem = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Absent keys and explicit nulls give the same result, so a round trip through toJson turns
      // absent keys into explicit nulls.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Availability(
        accessFrom = _accessFrom,
        accessTo = _accessTo,
        accessProblem = _accessProblem
      )
    }

    /**
     * Writes all three keys every time, emitting JSON null for unset values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Availability,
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
   * Both fields are required when the object is present. The object itself is optional, through
   * nullable() in Node.
   */
  public object AdultRating : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating> {
    public val RESPONSE_NAMES: List<String> = listOf("age", "obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating {
      var _age: Int? = null
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _age = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object with age but no obsolete_forAdult throws. age 0 is kept, since only null
      // triggers missingField.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating(
        age = _age ?: missingField(reader, "age"),
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    /**
     * Silences deprecation warnings raised inside this method. Reading value.obsolete_forAdult is
     * the only member access here besides age.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating,
    ) {
      writer.name("age")
      IntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads one entry of the actions array. id and type are both required strings.
   */
  public object Action : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Action> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Action {
      var _id: String? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If any single action lacks id or type, the list read fails and with it the whole Node.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Action(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Action,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Runs after a rewind, on the same object the Node pass has already read. It picks out epgTitle
   * and skips every other key.
   */
  public object OnPvrRecording : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording {
      var _epgTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // epgTitle is required. A PvrRecording item without it fails completely, even though the
      // shared fields were read successfully.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording,
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * Its only field is nullable, so this adapter cannot fail for lack of data. For a ChannelEvent
   * or PvrRecording item, onIRecording is non-null even when recordingMeta is absent.
   */
  public object OnIRecording : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording {
      var _recordingMeta: cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"__typename":"ChannelEvent",…} with no recordingMeta key gives
      // OnIRecording(recordingMeta = null).
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording,
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * channel is required when recordingMeta is present. obsolete_event may be null or absent.
   */
  public object RecordingMeta : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("channel", "obsolete_event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta {
      var _channel: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel? = null
      var _obsolete_event: cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike its parent recordingMeta, channel is not wrapped in nullable(), so its key must
          // appear.
          0 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          1 -> _obsolete_event = Obsolete_event.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta(
        channel = _channel ?: missingField(reader, "channel"),
        obsolete_event = _obsolete_event
      )
    }

    /**
     * Deprecation warnings inside this method are suppressed. The only other member it reads is
     * value.channel.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta,
    ) {
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)

      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters, value.obsolete_event)
    }
  }

  /**
   * Reads the channel inside recording metadata. It differs from Channel1 by having no type and no
   * poster, and its adult rating is built as AdultRating1.
   */
  public object Channel : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Channel {
      var _id: String? = null
      var _title: String? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _adultRating = AdultRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and title are checked in that order. adultRating passes through as read, possibly null.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Channel(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel,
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
   * Same keys and rules as AdultRating but a distinct model type, reached only from Channel.
   */
  public object AdultRating1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1> {
    public val RESPONSE_NAMES: List<String> = listOf("age", "obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1 {
      var _age: Int? = null
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _age = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both values are required: an adult-rating object with only one of its keys throws.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1(
        age = _age ?: missingField(reader, "age"),
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1,
    ) {
      writer.name("age")
      IntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads the event reference in recording metadata. Both id and type are required, while the
   * reference itself may be null through its caller.
   */
  public object Obsolete_event : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event {
      var _id: String? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reached by rewind for ChannelEvent items. All four fields are required, and start and end use
   * the non-null DoubleAdapter, unlike the nullable doubles in Availability.
   */
  public object OnChannelEvent : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent> {
    public val RESPONSE_NAMES: List<String> = listOf("epgTitle", "start", "end", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent {
      var _epgTitle: String? = null
      var _start: Double? = null
      var _end: Double? = null
      var _channel: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // start and end are stored as read. Nothing here checks that start precedes end or that
          // either is finite.
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The nested channel needs no rewind, so the unbuffered obj() wrapper is used.
          3 -> _channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A ChannelEvent missing any of epgTitle, start, end or channel fails, and with it the Node
      // being built.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent(
        epgTitle = _epgTitle ?: missingField(reader, "epgTitle"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end"),
        channel = _channel ?: missingField(reader, "channel")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent,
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
   * Reads the channel attached to a channel event. It has more fields than Channel: type and an
   * optional poster built as Poster1.
   */
  public object Channel1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "title", "poster", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1 {
      var _id: String? = null
      var _type: String? = null
      var _title: String? = null
      var _poster: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1? = null
      var _adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the poster and the adult rating may be null or absent. Any object that is present
          // must satisfy the required keys of Poster1 or AdultRating2.
          3 -> _poster = Poster1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _adultRating = AdultRating2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required checks run in the order id, type, title.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1(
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
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1,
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
   * Same url-only shape as Poster, as a separate model type reached from Channel1.
   */
  public object Poster1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1 {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Third copy of the age and obsolete_forAdult pair, bound to Channel1.
   */
  public object AdultRating2 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2> {
    public val RESPONSE_NAMES: List<String> = listOf("age", "obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2 {
      var _age: Int? = null
      var _obsolete_forAdult: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _age = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both values are required once the rating object exists.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2(
        age = _age ?: missingField(reader, "age"),
        obsolete_forAdult = _obsolete_forAdult ?: missingField(reader, "obsolete_forAdult")
      )
    }

    /**
     * Deprecation warnings inside this method are suppressed, as in the other rating adapters.
     */
    @Suppress("DEPRECATION")
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2,
    ) {
      writer.name("age")
      IntAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reached by rewind for Channel items. It requires an events object holding the list of that
   * channel's event nodes.
   */
  public object OnChannel : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel> {
    public val RESPONSE_NAMES: List<String> = listOf("events")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel {
      var _events: cz.garrolix.android.api_content.fragment.CategoryContentList.Events? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The events object holds no fragments itself, so it is unbuffered. Its list elements
          // are buffered in Events.
          0 -> _events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel(
        events = _events ?: missingField(reader, "events")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel,
    ) {
      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  /**
   * Wraps the list of event nodes under the key nodes, which is required here.
   */
  public object Events : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Events> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Events {
      var _nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered per element because Node1.fromJson rewinds to read its ChannelEvent fields.
          // An empty array gives an empty list.
          0 -> _nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Events(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Events,
    ) {
      writer.name("nodes")
      // Mirrors the buffered read, so written events can be read back with their rewinds.
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Minimal polymorphic item: it reads __typename, then only ChannelEvent items get title, start
   * and end through a second pass.
   */
  public object Node1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Node1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // First pass. Any key other than __typename, such as title or start, is skipped here and
          // read after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An event node without __typename throws IllegalStateException before the fragment test.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onChannelEvent: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1? = null
      // Example: "ChannelEvent" yields Node1 with onChannelEvent set. Any other type name yields
      // Node1 holding only that name and a null fragment.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered element. Without it, OnChannelEvent1 would see no
        // keys and fail on title.
        reader.rewind()
        _onChannelEvent = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnChannelEvent1.fromJson(reader, customScalarAdapters)
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Node1(
        __typename = __typename,
        onChannelEvent = _onChannelEvent
      )
    }

    /**
     * Writes __typename, then the fragment fields flat into the same object when the fragment is
     * present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onChannelEvent != null) {
        OnChannelEvent1.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
    }
  }

  /**
   * Event fields as seen from a channel: title, not epgTitle, plus start and end. All three are
   * required.
   */
  public object OnChannelEvent1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "start", "end")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1 {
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

      // Checks run in the order title, start, end. Example:
      // {"__typename":"ChannelEvent","title":"x","start":1} throws for end.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1(
        title = _title ?: missingField(reader, "title"),
        start = _start ?: missingField(reader, "start"),
        end = _end ?: missingField(reader, "end")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1,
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
   * Reached by rewind for the five playable types. Both stream and watched are required objects.
   */
  public object OnIPlayable : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable> {
    public val RESPONSE_NAMES: List<String> = listOf("stream", "watched")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable {
      var _stream: cz.garrolix.android.api_content.fragment.CategoryContentList.Stream? = null
      var _watched: cz.garrolix.android.api_content.fragment.CategoryContentList.Watched? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because the Stream adapter rewinds to read its StorageStream fields.
          0 -> _stream = Stream.obj(true).fromJson(reader, customScalarAdapters)
          // watched must be present, even though every field inside it may be null.
          1 -> _watched = Watched.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // stream is checked before watched, so when both are missing the error names stream.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable(
        stream = _stream ?: missingField(reader, "stream"),
        watched = _watched ?: missingField(reader, "watched")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable,
    ) {
      writer.name("stream")
      // The buffered writer wrapper matches the buffered read above.
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)

      writer.name("watched")
      Watched.obj().toJson(writer, customScalarAdapters, value.watched)
    }
  }

  /**
   * Reads a stream object by its __typename. Only "StorageStream" adds fields, through a second
   * pass over the buffered object.
   */
  public object Stream : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Stream> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Stream {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A stream without __typename throws IllegalStateException, whatever other keys it carries.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onStorageStream: cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream? = null
      // Example: a __typename of "StorageStream" fills onStorageStream. Any other type leaves it
      // null, and the stream keeps only its type name.
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds the stream object, not the enclosing Node. Stream.obj(true) gives each stream
        // its own buffer.
        reader.rewind()
        _onStorageStream = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.OnStorageStream.fromJson(reader, customScalarAdapters)
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Stream(
        __typename = __typename,
        onStorageStream = _onStorageStream
      )
    }

    /**
     * Writes __typename, then, when present, the four StorageStream fields into the same stream
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Stream,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * All four fields are nullable, so this adapter never fails for missing data: an empty stream
   * body gives four nulls.
   */
  public object OnStorageStream : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream> {
    public val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "timeTo", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream {
      var _position: Double? = null
      var _timeFrom: Double? = null
      var _timeTo: Double? = null
      var _duration: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Values are stored as read. No relation among position, timeFrom, timeTo and duration
          // is checked here.
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _timeTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream(
        position = _position,
        timeFrom = _timeFrom,
        timeTo = _timeTo,
        duration = _duration
      )
    }

    /**
     * Writes every key, emitting JSON null for unset values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream,
    ) {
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
   * The watched object is required by OnIPlayable, but its position may be null or absent. {}
   * yields Watched(null).
   */
  public object Watched : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Watched> {
    public val RESPONSE_NAMES: List<String> = listOf("position")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Watched {
      var _position: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Watched(
        position = _position
      )
    }

    /**
     * Always writes the position key, as JSON null when there is no value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Watched,
    ) {
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }

  /**
   * Reached by rewind for the five show types. showMeta is required, so a matching item without it
   * fails as a whole.
   */
  public object OnIShow : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow {
      var _showMeta: cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj(): ShowMeta has no inline fragments and needs no rewind.
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * year is a nullable string and mdbTitleID a nullable integer, while genres is a required
   * object.
   */
  public object ShowMeta : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("year", "genres", "mdbTitleID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta {
      var _year: String? = null
      var _genres: cz.garrolix.android.api_content.fragment.CategoryContentList.Genres? = null
      var _mdbTitleID: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres is not wrapped in nullable(), so a show with no genres key throws, even though
          // year and mdbTitleID may be missing.
          1 -> _genres = Genres.obj().fromJson(reader, customScalarAdapters)
          2 -> _mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"genres":{"nodes":[]}} alone gives ShowMeta(year = null, genres with an empty
      // list, mdbTitleID = null).
      return cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta(
        year = _year,
        genres = _genres ?: missingField(reader, "genres"),
        mdbTitleID = _mdbTitleID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta,
    ) {
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)

      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)

      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
    }
  }

  /**
   * Wraps the genre list under nodes, which is required. An empty array is accepted.
   */
  public object Genres : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Genres> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Genres {
      var _nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Node2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Genre nodes carry no type-dependent fields, so the elements are read unbuffered,
          // unlike Node and Node1.
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Genres(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Genres,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * One genre entry. Its title is required, so a list element without a title fails the whole
   * genres list.
   */
  public object Node2 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.CategoryContentList.Node2 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.CategoryContentList.Node2(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.CategoryContentList.Node2,
    ) {
      writer.name("title")
      // Writes the single title key. The element's object is opened and closed by the obj()
      // wrapper used in Genres.
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
