/*
 * Converts the JSON response of CategoryQuery into its Data classes and back, one adapter object
 * per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField
 * for any required one that is absent; polymorphic objects are buffered so that inline fragments
 * and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.CategoryQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter

/**
 * Data reads the single content object, Content reads its scalar fields and subItems, and SubItems
 * hands most of its object to a fragment adapter.
 */
public object CategoryQuery_ResponseAdapter {
  public object Data : Adapter<CategoryQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQuery.Data {
      var _content: CategoryQuery.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() reads the content object once, in a single streaming pass.
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws when content is absent, so the parse fails rather than returning Data
      // without it.
      return CategoryQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryQuery.Data,
    ) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Its case numbers 0 to 3 follow the order of RESPONSE_NAMES, not the order in which the names
   * appear in the JSON.
   */
  public object Content : Adapter<CategoryQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "subItems", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQuery.Content {
      var _id: String? = null
      var _title: String? = null
      var _subItems: CategoryQuery.SubItems? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) first reads the whole subItems object into memory. The rewind() inside
          // SubItems.fromJson needs that, because a streaming reader could not return to the
          // object's start.
          2 -> _subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CategoryQuery.Content(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        subItems = _subItems ?: missingField(reader, "subItems"),
        type = _type ?: missingField(reader, "type")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryQuery.Content,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  public object SubItems : Adapter<CategoryQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryQuery.SubItems {
      // Only __typename is selected at this level. Every other name in the object is skipped on
      // this first pass and read by the fragment adapter after the rewind.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the buffered subItems object so the fragment can read
      // the fields that the loop above skipped.
      reader.rewind()
      // The fragment's result is kept whole in categoryContentList rather than copied into fields
      // of SubItems.
      val _categoryContentList = cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter.CategoryContentList.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment has read the object, and a missing one still
      // fails the parse here.
      return CategoryQuery.SubItems(
        __typename = __typename ?: missingField(reader, "__typename"),
        categoryContentList = _categoryContentList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryQuery.SubItems,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields straight into this same object after __typename, under no
      // name of its own, so the output stays flat as the server sent it.
      CategoryContentListImpl_ResponseAdapter.CategoryContentList.toJson(writer, customScalarAdapters, value.categoryContentList)
    }
  }
}
