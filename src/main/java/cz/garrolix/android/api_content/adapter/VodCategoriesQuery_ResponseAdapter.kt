/*
 * Converts the VOD categories query response between JSON and its model, walking from Data to
 * Content to SubItems. SubItems combines its own __typename with the fields of a fragment, so its
 * fromJson reads the same object twice. The first pass reads __typename and the second, after a
 * rewind, goes through the fragment's adapter. That second pass needs a buffered reader, which is
 * why Content wraps SubItems with obj(true).
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.VodCategoriesQuery
import cz.garrolix.android.api_content.fragment.VodCategoryContentListImpl_ResponseAdapter

object VodCategoriesQuery_ResponseAdapter {
  object Data : Adapter<VodCategoriesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : VodCategoriesQuery.Data {
      var content: VodCategoriesQuery.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (content == null) {
        missingField(reader, "content")
      }
      return VodCategoriesQuery.Data(content)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VodCategoriesQuery.Data) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<VodCategoriesQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : VodCategoriesQuery.Content {
      var subItems: VodCategoriesQuery.SubItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole subItems object before SubItems.fromJson runs, which is
          // what lets it call rewind; a plain obj() would hand over a streaming reader.
          0 -> subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (subItems == null) {
        missingField(reader, "subItems")
      }
      return VodCategoriesQuery.Content(subItems)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VodCategoriesQuery.Content) {
      writer.name("subItems")
      // The write side uses the same buffered wrapper as the read side, so the fragment's fields
      // and __typename end up in one object.
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItems : Adapter<VodCategoriesQuery.SubItems> {
    /**
     * Only __typename is selected in the first pass; every other key belongs to the fragment and
     * is left for the pass after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : VodCategoriesQuery.SubItems {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the buffered object again to parse the fragment fields
      reader.rewind()
      // The fragment adapter reads the object again from its start and picks out its own names.
      // Because this happens before the __typename check, an error inside the fragment is raised
      // ahead of a missing __typename.
      val vodCategoryContentList = VodCategoryContentListImpl_ResponseAdapter.VodCategoryContentList.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return VodCategoriesQuery.SubItems(__typename, vodCategoryContentList)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VodCategoriesQuery.SubItems) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields directly after __typename, with no field name of its own,
      // so the output is a single flat object rather than a nested one.
      VodCategoryContentListImpl_ResponseAdapter.VodCategoryContentList.toJson(writer, customScalarAdapters, value.vodCategoryContentList)
    }
  }
}
