/*
 * Converts the JSON response of DetailItemMoreInfoQuery into its Data classes and back, one adapter
 * object per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls
 * missingField for any required one that is absent; polymorphic objects are buffered so that inline
 * fragments and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.DetailItemMoreInfoQuery

/**
 * Each nested object maps one JSON object level to the class of the same name inside
 * DetailItemMoreInfoQuery. The chain runs Data, Content, OnIShow, ShowMeta, then six list holders
 * and their Node types. Each toJson writes its fields in the same order as the matching
 * RESPONSE_NAMES list.
 */
public object DetailItemMoreInfoQuery_ResponseAdapter {
  public object Data : Adapter<DetailItemMoreInfoQuery.Data> {
    /**
     * The position of a name in this list is the index selectName returns, so the when branches
     * must keep the same order as the list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Data {
      var _content: DetailItemMoreInfoQuery.Content? = null

      // The loop runs until selectName yields no index into RESPONSE_NAMES, which the else branch
      // turns into the end of the object. If a name appears twice, the later value overwrites the
      // earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole content object before Content.fromJson sees it. Content
          // can then call reader.rewind() and read the same fields a second time for the fragment.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField never returns, so Data is never built with a null content. A response without
      // "content" fails here.
      return DetailItemMoreInfoQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Data,
    ) {
      writer.name("content")
      // obj opens and closes the JSON object around the call, so Content.toJson writes only the
      // object's fields.
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<DetailItemMoreInfoQuery.Content> {
    /**
     * Only __typename is selected on this first pass. Any other field of the buffered object, such
     * as showMeta, is passed over here and read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Content {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Other required fields go through missingField, but an absent __typename fails through
      // check with an IllegalStateException. The type name is needed to decide whether the
      // fragment applies.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onIShow: DetailItemMoreInfoQuery.OnIShow? = null
      // The condition holds when __typename is one of the five listed names. For example,
      // "VodEntry" leads into OnIShow, while a name outside the list leaves onIShow null and its
      // fields unread. The false variables and deferred fragment identifiers from
      // customScalarAdapters are passed along with the name.
      if (possibleTypes("ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves the buffered reader back to the start of the same object. OnIShow's own
        // selectName loop then sees every field again, including __typename, which it does not
        // select.
        reader.rewind()
        // OnIShow.fromJson is called directly, not through obj, because the reader is already
        // inside the content object. Wrapping it would try to open a nested object.
        _onIShow = cz.garrolix.android.api_content.adapter.DetailItemMoreInfoQuery_ResponseAdapter.OnIShow.fromJson(reader, customScalarAdapters)
      }

      // A null onIShow means __typename was not one of the five listed types. A matching type with
      // showMeta missing fails inside OnIShow instead of producing null.
      return DetailItemMoreInfoQuery.Content(
        __typename = __typename,
        onIShow = _onIShow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object as __typename, with no extra name or
      // nesting. This mirrors how fromJson reads them from that object after the rewind.
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Reads the IShow fragment's field from a content object that Content has already opened and
   * rewound. It never begins or ends an object itself.
   */
  public object OnIShow : Adapter<DetailItemMoreInfoQuery.OnIShow> {
    public val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.OnIShow {
      var _showMeta: DetailItemMoreInfoQuery.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without the buffer flag reads showMeta in one forward pass, since nothing below
          // it rewinds.
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.OnIShow(
        showMeta = _showMeta ?: missingField(reader, "showMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.OnIShow,
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * ShowMeta holds six required credit lists. All six must be present or the whole object fails.
   */
  public object ShowMeta : Adapter<DetailItemMoreInfoQuery.ShowMeta> {
    public val RESPONSE_NAMES: List<String> =
        listOf("origins", "actors", "directors", "screenwriters", "cameramen", "music")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.ShowMeta {
      var _origins: DetailItemMoreInfoQuery.Origins? = null
      var _actors: DetailItemMoreInfoQuery.Actors? = null
      var _directors: DetailItemMoreInfoQuery.Directors? = null
      var _screenwriters: DetailItemMoreInfoQuery.Screenwriters? = null
      var _cameramen: DetailItemMoreInfoQuery.Cameramen? = null
      var _music: DetailItemMoreInfoQuery.Music? = null

      // Fields may arrive in any order because the index from selectName picks the slot. For
      // example, a showMeta that starts with "music" and then "origins" fills _music first, then
      // _origins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _origins = Origins.obj().fromJson(reader, customScalarAdapters)
          1 -> _actors = Actors.obj().fromJson(reader, customScalarAdapters)
          2 -> _directors = Directors.obj().fromJson(reader, customScalarAdapters)
          3 -> _screenwriters = Screenwriters.obj().fromJson(reader, customScalarAdapters)
          4 -> _cameramen = Cameramen.obj().fromJson(reader, customScalarAdapters)
          5 -> _music = Music.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Kotlin evaluates the named arguments in the order written, so when several lists are
      // missing the error names the first of them. A showMeta carrying only "origins" and "actors"
      // fails on "directors".
      return DetailItemMoreInfoQuery.ShowMeta(
        origins = _origins ?: missingField(reader, "origins"),
        actors = _actors ?: missingField(reader, "actors"),
        directors = _directors ?: missingField(reader, "directors"),
        screenwriters = _screenwriters ?: missingField(reader, "screenwriters"),
        cameramen = _cameramen ?: missingField(reader, "cameramen"),
        music = _music ?: missingField(reader, "music")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.ShowMeta,
    ) {
      // The six names are always written in this fixed order, whatever order they were read in.
      writer.name("origins")
      Origins.obj().toJson(writer, customScalarAdapters, value.origins)

      writer.name("actors")
      Actors.obj().toJson(writer, customScalarAdapters, value.actors)

      writer.name("directors")
      Directors.obj().toJson(writer, customScalarAdapters, value.directors)

      writer.name("screenwriters")
      Screenwriters.obj().toJson(writer, customScalarAdapters, value.screenwriters)

      writer.name("cameramen")
      Cameramen.obj().toJson(writer, customScalarAdapters, value.cameramen)

      writer.name("music")
      Music.obj().toJson(writer, customScalarAdapters, value.music)
    }
  }

  /**
   * Origins and the five holders after it share one shape: a required "nodes" array of objects,
   * each with a required title. Only the node class differs.
   */
  public object Origins : Adapter<DetailItemMoreInfoQuery.Origins> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Origins {
      var _nodes: List<DetailItemMoreInfoQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() applies Node.obj() to each array element in turn. An empty array gives an empty
          // list and does not count as missing.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only an absent "nodes" reaches missingField; a present but empty array is accepted.
      return DetailItemMoreInfoQuery.Origins(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Origins,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Node through Node5 are identical readers for separate result types, one per credit list. A
   * change to the selected node fields has to be repeated in all six.
   */
  public object Node : Adapter<DetailItemMoreInfoQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // title is read with the non-null StringAdapter. An element without a title fails the
          // whole response through missingField below.
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Actors reads its nodes with Node1 rather than Node, so each holder is tied to its own node
   * class.
   */
  public object Actors : Adapter<DetailItemMoreInfoQuery.Actors> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Actors {
      var _nodes: List<DetailItemMoreInfoQuery.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Actors(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Actors,
    ) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node1 : Adapter<DetailItemMoreInfoQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node1 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node1(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node1,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Directors pairs with Node2; the reading and writing are otherwise the same as in Origins.
   */
  public object Directors : Adapter<DetailItemMoreInfoQuery.Directors> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Directors {
      var _nodes: List<DetailItemMoreInfoQuery.Node2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Directors(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Directors,
    ) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node2 : Adapter<DetailItemMoreInfoQuery.Node2> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node2 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node2(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node2,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Screenwriters pairs with Node3.
   */
  public object Screenwriters : Adapter<DetailItemMoreInfoQuery.Screenwriters> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Screenwriters {
      var _nodes: List<DetailItemMoreInfoQuery.Node3>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Screenwriters(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Screenwriters,
    ) {
      writer.name("nodes")
      Node3.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node3 : Adapter<DetailItemMoreInfoQuery.Node3> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node3 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node3(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node3,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Cameramen pairs with Node4.
   */
  public object Cameramen : Adapter<DetailItemMoreInfoQuery.Cameramen> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Cameramen {
      var _nodes: List<DetailItemMoreInfoQuery.Node4>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node4.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Cameramen(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Cameramen,
    ) {
      writer.name("nodes")
      Node4.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node4 : Adapter<DetailItemMoreInfoQuery.Node4> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node4 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node4(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node4,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Music pairs with Node5 and is the last of the six lists ShowMeta writes.
   */
  public object Music : Adapter<DetailItemMoreInfoQuery.Music> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Music {
      var _nodes: List<DetailItemMoreInfoQuery.Node5>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = Node5.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Music(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Music,
    ) {
      writer.name("nodes")
      Node5.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node5 : Adapter<DetailItemMoreInfoQuery.Node5> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailItemMoreInfoQuery.Node5 {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DetailItemMoreInfoQuery.Node5(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemMoreInfoQuery.Node5,
    ) {
      // Like the other node writers, this writes only the title. The surrounding braces and array
      // come from obj().list() in Music.toJson.
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
