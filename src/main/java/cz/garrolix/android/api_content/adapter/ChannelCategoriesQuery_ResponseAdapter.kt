/*
 * Converts the JSON response of the channel categories query into typed result objects and back,
 * with one adapter object per nested level. Reading starts at Data, which takes the content
 * object, whose subItems holds a list of Node entries. Each Node carries its own id, title and a
 * second subItems level, whose Node1 entries hold only an id. Each fromJson collects fields in
 * whatever order they arrive, matched by position in its RESPONSE_NAMES, then requires every field
 * to be present. Each toJson writes the same fields in the fixed list order and leaves the
 * surrounding braces to the obj() wrapper that callers put around every adapter.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.ChannelCategoriesQuery


/**
 * @see ChannelCategoriesQuery.Data
 */
object ChannelCategoriesQuery_ResponseAdapter {
  /**
   * @see ChannelCategoriesQuery.Content
   */
  object Content : Adapter<ChannelCategoriesQuery.Content> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches below must
     * keep the same order as these names.
     */
    val RESPONSE_NAMES: List<String> = listOf("subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.Content {
      // Starts as null so that a response lacking subItems can be told apart from one that had it;
      // a repeated key simply overwrites the earlier value.
      var _subItems: ChannelCategoriesQuery.SubItems? = null
      // Reads names until selectName gives something other than a listed index, which falls to the
      // else branch and ends the loop; the obj() wrapper opens and closes the enclosing object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // A field that never appeared is reported through missingField rather than yielding a
      // partially filled Content.
      if (_subItems == null) {
        missingField(reader, "subItems")
      }
      return ChannelCategoriesQuery.Content(
        subItems = _subItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.Content
    ) {
      // There is no beginObject or endObject here, because callers reach this adapter via obj(),
      // which supplies the braces around the single subItems entry.
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * @see ChannelCategoriesQuery.Data
   */
  object Data : Adapter<ChannelCategoriesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.Data {
      var _content: ChannelCategoriesQuery.Content? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Delegates to Content, so a failure anywhere deeper in the tree, such as a Node missing
          // its title, aborts the whole Data read.
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_content == null) {
        missingField(reader, "content")
      }
      return ChannelCategoriesQuery.Data(
        content = _content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.Data
    ) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * @see ChannelCategoriesQuery.Node
   */
  object Node : Adapter<ChannelCategoriesQuery.Node> {
    /**
     * For input {"title":"A","id":"1","subItems":{"nodes":[]}} selectName yields 1, 0, 2, filling
     * title, id and subItems regardless of key order, and the empty nodes list still counts as
     * present.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.Node {
      var _id: String? = null
      var _title: String? = null
      var _subItems: ChannelCategoriesQuery.SubItems1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subItems = SubItems1.obj().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // The checks run in list order, so when several fields are missing the error names id first.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_title == null) {
        missingField(reader, "title")
      }
      if (_subItems == null) {
        missingField(reader, "subItems")
      }
      return ChannelCategoriesQuery.Node(
        id = _id,
        title = _title,
        subItems = _subItems
      )
    }

    /**
     * Writes id, title, then subItems in that fixed order, whatever key order the original
     * response had.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.Node
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subItems")
      SubItems1.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * @see ChannelCategoriesQuery.Node1
   */
  object Node1 : Adapter<ChannelCategoriesQuery.Node1> {
    /**
     * Node1 selects only id, so the nested level under each Node carries identifiers alone,
     * without titles or further children.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.Node1 {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_id == null) {
        missingField(reader, "id")
      }
      return ChannelCategoriesQuery.Node1(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.Node1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @see ChannelCategoriesQuery.SubItems
   */
  object SubItems : Adapter<ChannelCategoriesQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.SubItems {
      var _nodes: List<ChannelCategoriesQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() wraps the object adapter so the JSON array is read element by element, each
          // element through Node.fromJson.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_nodes == null) {
        missingField(reader, "nodes")
      }
      return ChannelCategoriesQuery.SubItems(
        nodes = _nodes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.SubItems
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * @see ChannelCategoriesQuery.SubItems1
   */
  object SubItems1 : Adapter<ChannelCategoriesQuery.SubItems1> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelCategoriesQuery.SubItems1 {
      var _nodes: List<ChannelCategoriesQuery.Node1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Follows the same pattern as SubItems but with Node1 elements, which is what keeps the
          // second level from recursing further.
          0 -> _nodes = Node1.obj().list().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_nodes == null) {
        missingField(reader, "nodes")
      }
      return ChannelCategoriesQuery.SubItems1(
        nodes = _nodes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ChannelCategoriesQuery.SubItems1
    ) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters,
          value.nodes)
    }
  }
}
