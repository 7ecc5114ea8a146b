/*
 * Converts the JSON response of SearchInitCategoryQuery into its Data classes and back, one adapter
 * object per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls
 * missingField for any required one that is absent; polymorphic objects are buffered so that inline
 * fragments and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.SearchInitCategoryQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListLegacyImpl_ResponseAdapter

/**
 * Parses a content result into SearchInitCategoryQuery.Data and writes it back. Data reads
 * Content, Content reads SubItems and, for some types, OnIRecommendation, which in turn reads
 * RecommendationMeta. Content is read through obj(true), so after its loop has taken __typename,
 * id, title and subItems, it can rewind and let OnIRecommendation read recommendationMeta from the
 * same object. That second pass happens only when __typename is one of seven listed types;
 * otherwise onIRecommendation stays null. SubItems likewise rewinds and hands its buffered object
 * to the CategoryContentListLegacy fragment adapter.
 */
public object SearchInitCategoryQuery_ResponseAdapter {
  public object Data : Adapter<SearchInitCategoryQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInitCategoryQuery.Data {
      var _content: SearchInitCategoryQuery.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering content is required, because Content.fromJson calls rewind when its type
          // matches the inline fragment.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchInitCategoryQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchInitCategoryQuery.Data,
    ) {
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  public object Content : Adapter<SearchInitCategoryQuery.Content> {
    /**
     * __typename comes first in this list and maps to branch 0. The when branches in fromJson
     * follow these positions.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInitCategoryQuery.Content {
      var __typename: String? = null
      var _id: String? = null
      var _title: String? = null
      var _subItems: SearchInitCategoryQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with an IllegalStateException when __typename is absent, before any type test runs.
      // After this check __typename is known to be non-null, so it goes to the constructor without
      // missingField.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onIRecommendation: SearchInitCategoryQuery.OnIRecommendation? = null
      // possibleTypes tests __typename against the listed names. For example, "VodEntry" leads to
      // reading the inline fragment, while a type not in the list leaves _onIRecommendation null.
      // The falseVariables and deferredFragmentIdentifiers are taken from customScalarAdapters and
      // passed straight to evaluate.
      if (possibleTypes("Channel","ChannelEvent","PvrRecording","PvrBundle","ContentShow","VodEntry","RecommendedContent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has consumed the buffered content object, so rewind returns to its start
        // before OnIRecommendation scans it for recommendationMeta.
        reader.rewind()
        _onIRecommendation = cz.garrolix.android.api_content.adapter.SearchInitCategoryQuery_ResponseAdapter.OnIRecommendation.fromJson(reader, customScalarAdapters)
      }

      return SearchInitCategoryQuery.Content(
        __typename = __typename,
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        subItems = _subItems ?: missingField(reader, "subItems"),
        onIRecommendation = _onIRecommendation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchInitCategoryQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)

      // A null onIRecommendation writes nothing, so the output has no recommendationMeta key. When
      // it is set, its field goes into the same content object without a name of its own.
      if (value.onIRecommendation != null) {
        OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)
      }
    }
  }

  public object SubItems : Adapter<SearchInitCategoryQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInitCategoryQuery.SubItems {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered subItems object so the fragment adapter reads it from the beginning.
      // The reader here comes from SubItems.obj(true) in Content.
      reader.rewind()
      // The fragment is read with no type test, so every SubItems carries a
      // CategoryContentListLegacy value.
      val _categoryContentListLegacy = cz.garrolix.android.api_content.fragment.CategoryContentListLegacyImpl_ResponseAdapter.CategoryContentListLegacy.fromJson(reader, customScalarAdapters)

      return SearchInitCategoryQuery.SubItems(
        __typename = __typename ?: missingField(reader, "__typename"),
        categoryContentListLegacy = _categoryContentListLegacy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchInitCategoryQuery.SubItems,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same subItems object, with no name
      // written for them.
      CategoryContentListLegacyImpl_ResponseAdapter.CategoryContentListLegacy.toJson(writer, customScalarAdapters, value.categoryContentListLegacy)
    }
  }

  public object OnIRecommendation : Adapter<SearchInitCategoryQuery.OnIRecommendation> {
    public val RESPONSE_NAMES: List<String> = listOf("recommendationMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInitCategoryQuery.OnIRecommendation {
      var _recommendationMeta: SearchInitCategoryQuery.RecommendationMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // recommendationMeta is required once the inline fragment applies: a matching type without
      // this field fails through missingField.
      return SearchInitCategoryQuery.OnIRecommendation(
        recommendationMeta = _recommendationMeta ?: missingField(reader, "recommendationMeta")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchInitCategoryQuery.OnIRecommendation,
    ) {
      writer.name("recommendationMeta")
      RecommendationMeta.obj().toJson(writer, customScalarAdapters, value.recommendationMeta)
    }
  }

  public object RecommendationMeta : Adapter<SearchInitCategoryQuery.RecommendationMeta> {
    public val RESPONSE_NAMES: List<String> = listOf("recommID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInitCategoryQuery.RecommendationMeta {
      var _recommID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // recommID is nullable, so a JSON null or an absent field both yield null, and no
      // missingField check follows.
      return SearchInitCategoryQuery.RecommendationMeta(
        recommID = _recommID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchInitCategoryQuery.RecommendationMeta,
    ) {
      writer.name("recommID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
    }
  }
}
