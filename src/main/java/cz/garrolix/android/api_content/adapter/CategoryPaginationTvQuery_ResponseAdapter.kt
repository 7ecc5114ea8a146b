/*
 * Converts the JSON response of CategoryPaginationTvQuery to and from its Kotlin model classes,
 * with one Adapter object per selection set. Data reads the single content object. Content reads
 * the fields every item shares and then, depending on __typename, reads the same object again
 * through OnIRecommendation or OnCategory. SubItems passes its whole object to the
 * CategoryContentListHomeScreenLegacy fragment adapter. These second reads depend on the buffered
 * reader that obj(true) sets up, so those call sites must keep buffering. Writing mirrors reading:
 * fragment fields go flat into the enclosing object, not into nested objects.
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
import cz.garrolix.android.api_content.CategoryPaginationTvQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacyImpl_ResponseAdapter

object CategoryPaginationTvQuery_ResponseAdapter {
  object Data : Adapter<CategoryPaginationTvQuery.Data> {
    /**
     * Keys the reader matches; a key's position in this list is the branch number that selectName
     * returns in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "content",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.Data {
      var _content: CategoryPaginationTvQuery.Content? = null
      // Reads name/value pairs until selectName stops returning a listed index; _content stays
      // null if the key never appears.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) wraps Content with begin/end object handling and buffers the object, which
          // Content needs because it rewinds the reader.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent content key makes missingField raise an error instead of producing a Data with
      // no content.
      return CategoryPaginationTvQuery.Data(
        content = _content ?: missingField(reader, "content"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.Data
    ) {
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<CategoryPaginationTvQuery.Content> {
    /**
     * Only the fields common to all content types; fragment fields such as recommendationMeta or
     * displayAs are skipped here and picked up by the later passes over the same object.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "type",
      "title",
      "subItems",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.Content {
      // Both stay null unless __typename matches their type condition below.
      var onIRecommendation: CategoryPaginationTvQuery.OnIRecommendation? = null
      var onCategory: CategoryPaginationTvQuery.OnCategory? = null
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var title: String? = null
      var subItems: CategoryPaginationTvQuery.SubItems? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is mandatory because both type conditions depend on it; a missing one fails
      // through check with an IllegalStateException rather than through missingField.
      check(__typename != null) { "__typename was not found" }

      // Type conditions are matched against __typename; matching fragments re-read the object
      if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording",
          "RecommendedContent", "VodEntry").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind goes back to the start of the buffered object so OnIRecommendation can read
        // recommendationMeta. For example, __typename VodEntry fills onIRecommendation and leaves
        // onCategory null.
        reader.rewind()
        onIRecommendation = OnIRecommendation.fromJson(reader, customScalarAdapters)
      }

      // The two type lists do not overlap, so at most one fragment is filled; a typename in
      // neither list, for example one added on the server later, leaves both null.
      if (possibleTypes("Category").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCategory = OnCategory.fromJson(reader, customScalarAdapters)
      }

      // id, type, title and subItems are required; any absent key aborts parsing through
      // missingField.
      return CategoryPaginationTvQuery.Content(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        title = title ?: missingField(reader, "title"),
        subItems = subItems ?: missingField(reader, "subItems"),
        onIRecommendation = onIRecommendation,
        onCategory = onCategory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.Content
    ) {
      // Shared fields are written first, then any present fragment fields follow in the same JSON
      // object, giving the flat shape that fromJson expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)

      // Null fragments are skipped, so a value built for a type that matches neither condition
      // writes only the shared fields.
      if (value.onIRecommendation != null) {
        OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)
      }
      if (value.onCategory != null) {
        OnCategory.toJson(writer, customScalarAdapters, value.onCategory)
      }
    }
  }

  object OnIRecommendation : Adapter<CategoryPaginationTvQuery.OnIRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recommendationMeta",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.OnIRecommendation {
      var _recommendationMeta: CategoryPaginationTvQuery.RecommendationMeta? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here because RecommendationMeta never rewinds.
          0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // recommendationMeta is required once the IRecommendation condition matched; an absent key
      // fails through missingField.
      return CategoryPaginationTvQuery.OnIRecommendation(
        recommendationMeta = _recommendationMeta ?: missingField(reader, "recommendationMeta"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.OnIRecommendation
    ) {
      writer.name("recommendationMeta")
      RecommendationMeta.obj().toJson(writer, customScalarAdapters,
          value.recommendationMeta)
    }
  }

  object SubItems : Adapter<CategoryPaginationTvQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.SubItems {
      // The first pass only captures __typename; every other key is left to the fragment adapter.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.rewind()
      // The fragment adapter reads the whole object again, so SubItems must get a buffered reader,
      // as the obj(true) call in Content provides.
      val _categoryContentListHomeScreenLegacy =
          CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment has been read, so an object without it fails
      // at this point.
      return CategoryPaginationTvQuery.SubItems(
          __typename = __typename ?: missingField(reader, "__typename"),
          categoryContentListHomeScreenLegacy = _categoryContentListHomeScreenLegacy
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.SubItems
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same object after __typename, not as a nested
      // object.
      value.categoryContentListHomeScreenLegacy.also {
        CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object RecommendationMeta : Adapter<CategoryPaginationTvQuery.RecommendationMeta> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recommID",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.RecommendationMeta {
      var _recommID: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recommID may be JSON null, so NullableStringAdapter is used; an absent key also leaves
          // it null without an error.
          0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CategoryPaginationTvQuery.RecommendationMeta(
        recommID = _recommID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.RecommendationMeta
    ) {
      writer.name("recommID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
    }
  }

  object OnCategory : Adapter<CategoryPaginationTvQuery.OnCategory> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayAs",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CategoryPaginationTvQuery.OnCategory {
      var _displayAs: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // displayAs is optional: an absent key and an explicit null both give a null displayAs.
          0 -> _displayAs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CategoryPaginationTvQuery.OnCategory(
        displayAs = _displayAs
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CategoryPaginationTvQuery.OnCategory
    ) {
      writer.name("displayAs")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayAs)
    }
  }
}
