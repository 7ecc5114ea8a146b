/*
 * Converts the JSON response of FavoriteChannelsQuery into nested Kotlin objects and back: Data
 * leads to content, content to subItems, subItems to a list of Node, and each Node carries id,
 * title, an optional description and an optional Poster with a url. Each adapter's fromJson loops
 * over selectName against its RESPONSE_NAMES, stores each recognised field, and then builds the
 * object, calling missingField for any required field still null. Nested objects go through obj(),
 * which opens and closes the JSON object around the inner adapter. toJson writes the same fields
 * in the same order.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.FavoriteChannelsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
public object FavoriteChannelsQuery_ResponseAdapter {
  /**
   * @return [FavoriteChannelsQuery.Data]
   */
  public object Data : Adapter<FavoriteChannelsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteChannelsQuery.Data {
      // Starts null so that an absent content key can be told apart from one that was read; the
      // return turns the absent case into a missingField call.
      var _content: FavoriteChannelsQuery.Content? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavoriteChannelsQuery.Data
    ) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }

    public val RESPONSE_NAMES: List<String> = listOf("content")
  }

  /**
   * @return [FavoriteChannelsQuery.Content]
   */
  public object Content : Adapter<FavoriteChannelsQuery.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteChannelsQuery.Content {
      var _subItems: FavoriteChannelsQuery.SubItems? = null
      // The loop runs until selectName returns something other than 0, that is, until this object
      // has no further listed field.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.Content(
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavoriteChannelsQuery.Content
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }

    public val RESPONSE_NAMES: List<String> = listOf("subItems")
  }

  /**
   * @return [FavoriteChannelsQuery.SubItems]
   */
  public object SubItems : Adapter<FavoriteChannelsQuery.SubItems> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteChannelsQuery.SubItems {
      var _nodes: List<FavoriteChannelsQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads the nodes array element by element with the Node adapter; an empty array gives
          // an empty list and passes the missing-field check.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.SubItems(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavoriteChannelsQuery.SubItems
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("nodes")
  }

  /**
   * @return [FavoriteChannelsQuery.Node]
   */
  public object Node : Adapter<FavoriteChannelsQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteChannelsQuery.Node {
      // All four start null; only id and title are checked later, so description and poster may
      // stay null after the loop.
      var _id: String? = null
      var _title: String? = null
      var _description: String? = null
      var _poster: FavoriteChannelsQuery.Poster? = null
      while(true) {
        // Indices follow RESPONSE_NAMES: for example, the key "description" returns 2 and goes to
        // the NullableStringAdapter branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, while StringAdapter in the branches
          // above expects a string.
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null poster into a Kotlin null; any other value is read as an
          // object through Poster.
          3 -> _poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing description or poster key and an explicit null both give null, so callers cannot
      // tell the two apart.
      return FavoriteChannelsQuery.Node(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        description = _description,
        poster = _poster
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavoriteChannelsQuery.Node
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      // A null description is still written under its name, so the output always holds all four
      // keys of a Node.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
    }

    /**
     * The order here fixes the indices used by the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "poster")
  }

  /**
   * @return [FavoriteChannelsQuery.Poster]
   */
  public object Poster : Adapter<FavoriteChannelsQuery.Poster> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FavoriteChannelsQuery.Poster {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url is required even though the poster itself may be null: a poster object without url
          // ends in missingField.
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.Poster(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FavoriteChannelsQuery.Poster
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    public val RESPONSE_NAMES: List<String> = listOf("url")
  }
}
