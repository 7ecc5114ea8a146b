/*
 * Converts the JSON response of SearchContentQuery into its Data classes and back, one adapter
 * object per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls
 * missingField for any required one that is absent; polymorphic objects are buffered so that inline
 * fragments and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.SearchContentQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter

/**
 * Parses a searchContent result into SearchContentQuery.Data and writes it back, passing through
 * the Data, SearchContent, Category and SubItems adapters in turn. Each fromJson stores the fields
 * it recognises in local nullables, then builds its class and fails through missingField for any
 * required field left unset. SearchContent holds only the categories list. Each SubItems object is
 * read twice from a buffer: first for __typename, then, after a rewind, by the
 * CategoryContentListSearch fragment adapter. toJson writes the same fields in RESPONSE_NAMES
 * order.
 */
public object SearchContentQuery_ResponseAdapter {
  public object Data : Adapter<SearchContentQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContentQuery.Data {
      var _searchContent: SearchContentQuery.SearchContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter, so it opens and closes the searchContent object around
          // the field reads.
          0 -> _searchContent = SearchContent.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchContentQuery.Data(
        searchContent = _searchContent ?: missingField(reader, "searchContent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchContentQuery.Data,
    ) {
      writer.name("searchContent")
      SearchContent.obj().toJson(writer, customScalarAdapters, value.searchContent)
    }
  }

  public object SearchContent : Adapter<SearchContentQuery.SearchContent> {
    public val RESPONSE_NAMES: List<String> = listOf("categories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContentQuery.SearchContent {
      var _categories: List<SearchContentQuery.Category?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty array gives an empty list, which is accepted. Only a missing categories field
          // fails below, and null elements inside the array stay as null entries.
          0 -> _categories = Category.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchContentQuery.SearchContent(
        categories = _categories ?: missingField(reader, "categories")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchContentQuery.SearchContent,
    ) {
      writer.name("categories")
      Category.obj().nullable().list().toJson(writer, customScalarAdapters, value.categories)
    }
  }

  public object Category : Adapter<SearchContentQuery.Category> {
    /**
     * Order matters here: id, title and subItems map to branches 0, 1 and 2 of fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContentQuery.Category {
      var _id: String? = null
      var _title: String? = null
      var _subItems: SearchContentQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers subItems in memory, which SubItems.fromJson needs for its rewind.
          2 -> _subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchContentQuery.Category(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        subItems = _subItems ?: missingField(reader, "subItems")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchContentQuery.Category,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  public object SubItems : Adapter<SearchContentQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContentQuery.SubItems {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered subItems object, so the fragment adapter can read the
      // fields the loop above already passed over, including __typename again.
      reader.rewind()
      val _categoryContentListSearch = cz.garrolix.android.api_content.fragment.CategoryContentListSearchImpl_ResponseAdapter.CategoryContentListSearch.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment read. A missing __typename therefore still
      // lets the fragment adapter run before missingField fails.
      return SearchContentQuery.SubItems(
        __typename = __typename ?: missingField(reader, "__typename"),
        categoryContentListSearch = _categoryContentListSearch
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchContentQuery.SubItems,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same subItems object with no name of their own,
      // directly after __typename.
      CategoryContentListSearchImpl_ResponseAdapter.CategoryContentListSearch.toJson(writer, customScalarAdapters, value.categoryContentListSearch)
    }
  }
}
