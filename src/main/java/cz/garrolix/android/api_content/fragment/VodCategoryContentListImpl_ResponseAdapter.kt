/*
 * Reads and writes the fields of the VodCategoryContentList fragment inside the object of the field
 * that spreads it. The caller buffers that object, so inline fragments inside can rewind and read
 * it again.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Holds one adapter per object level of the fragment: VodCategoryContentList reads the fragment's
 * own fields and hands each element of its nodes array to Node.
 */
public object VodCategoryContentListImpl_ResponseAdapter {
  public object VodCategoryContentList : Adapter<cz.garrolix.android.api_content.fragment.VodCategoryContentList> {
    /**
     * Each index in this list is a branch number in the when of fromJson, so reordering the list
     * means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.VodCategoryContentList {
      var _nodes: List<cz.garrolix.android.api_content.fragment.VodCategoryContentList.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node.obj() wraps Node so each element's braces are consumed around Node's field loop,
          // and list() repeats that across the array. An empty array yields an empty list, which
          // is not null and so passes the check below.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If no nodes key was read, _nodes is still null and missingField throws instead of building
      // the object. If the key appears twice, only its last value is kept.
      return cz.garrolix.android.api_content.fragment.VodCategoryContentList(
        nodes = _nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.VodCategoryContentList,
    ) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  public object Node : Adapter<cz.garrolix.android.api_content.fragment.VodCategoryContentList.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.fragment.VodCategoryContentList.Node {
      var _id: String? = null
      var _title: String? = null

      while (true) {
        // The loop ends at the first result that is neither 0 nor 1. Both fields must have been
        // read by then, or the constructor call below throws.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.garrolix.android.api_content.fragment.VodCategoryContentList.Node(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.garrolix.android.api_content.fragment.VodCategoryContentList.Node,
    ) {
      // Writes id before title, the order of RESPONSE_NAMES, without opening an object; the obj()
      // wrapper in the outer adapter writes the braces around them.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
