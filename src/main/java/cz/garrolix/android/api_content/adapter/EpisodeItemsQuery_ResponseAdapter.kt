/*
 * Converts the JSON response of EpisodeItemsQuery into nested Kotlin objects and back, with one
 * adapter per level: Data holds content, Content holds subItems, SubItems holds a list of Node,
 * and each Node holds an id and a SubItems1. Reading goes down that chain, and each step goes
 * through obj() so the enclosing JSON object is opened and closed around it. A required field that
 * is still unset at the end of a loop ends in missingField. At the bottom, SubItems1 reads its own
 * __typename, then rewinds and hands the same object to the EpisodeContentListDetail fragment
 * adapter; that second read depends on Node reading SubItems1 through obj(true).
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.EpisodeItemsQuery
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetailImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
public object EpisodeItemsQuery_ResponseAdapter {
  /**
   * @return [EpisodeItemsQuery.Data]
   */
  public object Data : Adapter<EpisodeItemsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpisodeItemsQuery.Data {
      // Holds content until the loop ends; it stays null if the key never appears, and then the
      // return below calls missingField.
      var _content: EpisodeItemsQuery.Content? = null
      while(true) {
        // Each index from selectName is a position in RESPONSE_NAMES, so branch 0 means "content";
        // any other result ends the loop because this object has no further field this adapter
        // reads.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpisodeItemsQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EpisodeItemsQuery.Data
    ) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }

    /**
     * Order matters: the when branches in fromJson match on indices into this list, so reordering
     * names without reordering the branches would put values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")
  }

  /**
   * @return [EpisodeItemsQuery.Content]
   */
  public object Content : Adapter<EpisodeItemsQuery.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpisodeItemsQuery.Content {
      var _subItems: EpisodeItemsQuery.SubItems? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpisodeItemsQuery.Content(
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EpisodeItemsQuery.Content
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }

    public val RESPONSE_NAMES: List<String> = listOf("subItems")
  }

  /**
   * @return [EpisodeItemsQuery.SubItems]
   */
  public object SubItems : Adapter<EpisodeItemsQuery.SubItems> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpisodeItemsQuery.SubItems {
      var _nodes: List<EpisodeItemsQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Node adapter to each element; an empty array
          // gives an empty list, which is not treated as missing.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EpisodeItemsQuery.SubItems(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EpisodeItemsQuery.SubItems
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }

    public val RESPONSE_NAMES: List<String> = listOf("nodes")
  }

  /**
   * @return [EpisodeItemsQuery.Node]
   */
  public object Node : Adapter<EpisodeItemsQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpisodeItemsQuery.Node {
      var _id: String? = null
      var _subItems: EpisodeItemsQuery.SubItems1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers this object so that SubItems1.fromJson can rewind and read it a
          // second time for the fragment; the rewind there relies on this.
          1 -> _subItems = SubItems1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key is absent, missingField is called with that
      // field's name instead of building the Node.
      return EpisodeItemsQuery.Node(
        id = _id ?: missingField(reader, "id"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EpisodeItemsQuery.Node
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("subItems")
      SubItems1.obj(true).toJson(writer, customScalarAdapters, value.subItems)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "subItems")
  }

  /**
   * @return [EpisodeItemsQuery.SubItems1]
   */
  public object SubItems1 : Adapter<EpisodeItemsQuery.SubItems1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EpisodeItemsQuery.SubItems1 {
      var ___typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads the whole object again, including __typename, so both parts are
      // built from the same JSON; __typename is checked only after this second read.
      val _episodeContentListDetail =
          EpisodeContentListDetailImpl_ResponseAdapter.EpisodeContentListDetail.fromJson(reader,
          customScalarAdapters)

      return EpisodeItemsQuery.SubItems1(
        __typename = ___typename ?: missingField(reader, "__typename"),
        episodeContentListDetail = _episodeContentListDetail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EpisodeItemsQuery.SubItems1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written for the fragment: its adapter writes its fields directly into the same
      // object next to __typename, which mirrors how fromJson combined the two reads.
      EpisodeContentListDetailImpl_ResponseAdapter.EpisodeContentListDetail.toJson(writer,
          customScalarAdapters, value.episodeContentListDetail)
    }

    /**
     * Only __typename is read by name here; every other field of the object is left to the
     * fragment adapter on the second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
