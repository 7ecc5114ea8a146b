/*
 * Converts the CategoryTvQuery response between JSON and its model classes, with one adapter
 * object per nested selection. Data reads the root "content" object through Content. Content reads
 * its plain fields, then rewinds the reader and reads the same object again with OnIRecommendation
 * or OnCategory, depending on which concrete __typename matched. SubItems likewise reads its
 * __typename, rewinds, and hands the whole object to the shared
 * CategoryContentListHomeScreenLegacy fragment adapter. Serialization mirrors this: each toJson
 * writes its own fields, then the matched type condition's or fragment's fields, into the same
 * JSON object.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import cz.garrolix.android.api_content.CategoryTvQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacyImpl_ResponseAdapter

object CategoryTvQuery_ResponseAdapter {

  object Data  : Adapter<CategoryTvQuery.Data> {
    /**
     * selectName returns the index of the current name in this list, so a name's position picks
     * the when branch that reads it; reordering the list means renumbering every branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.Data {
      var _content: CategoryTvQuery.Content? = null

      // Keeps reading fields until selectName returns something other than a listed index, which
      // ends the object's known fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the content object, which is what lets Content.fromJson call
          // reader.rewind() and read the same fields a second time for its type conditions.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // content is non-null in the model, so missingField throws if the response never supplied it
      // instead of building a half-filled Data.
      return CategoryTvQuery.Data(
        content = _content ?: missingField(reader, "content")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.Data) {
      writer.name("content")
      // The obj() wrapper opens and closes the JSON object, so Content.toJson only writes names
      // and values into it.
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content  : Adapter<CategoryTvQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "id", "type", "title", "backdrop", "subItems"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.Content {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var title: String? = null
      var backdrop: CategoryTvQuery.Backdrop? = null
      var subItems: CategoryTvQuery.SubItems? = null
      // These two stay null unless __typename matches the corresponding type condition below.
      var __onIRecommendation: CategoryTvQuery.OnIRecommendation? = null
      var __onCategory: CategoryTvQuery.OnCategory? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Backdrop is optional: both an absent key and a JSON null leave it null.
          4 -> backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as content: SubItems.fromJson rewinds and reads the
          // object again.
          5 -> subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type conditions below are decided from __typename alone, so parsing cannot go on
      // without it and check throws an IllegalStateException.
      check(__typename != null) { "__typename was not found" }
      // Example: __typename "VodEntry" is in this list, so OnIRecommendation reads
      // recommendationMeta, while "Category" takes only the next branch and any other name leaves
      // both null. evaluate also receives the false variables and deferred fragment identifiers
      // from customScalarAdapters.
      if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "RecommendedContent", "VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already consumed the object; without rewinding, the type-condition
        // adapter would find no fields left to read.
        reader.rewind()
        __onIRecommendation = OnIRecommendation.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Category").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        __onCategory = OnCategory.fromJson(reader, customScalarAdapters)
      }

      return CategoryTvQuery.Content(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        type = type ?: missingField(reader, "type"),
        title = title ?: missingField(reader, "title"),
        backdrop = backdrop,
        subItems = subItems ?: missingField(reader, "subItems"),
        onIRecommendation = __onIRecommendation,
        onCategory = __onCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)

      writer.name("subItems")
      SubItems.obj(true).toJson(writer, customScalarAdapters, value.subItems)
      // Only the matched type condition is non-null, and its fields go into the same object as the
      // fields above, not into a nested one.
      if (value.onIRecommendation != null) {
        OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)
      }
      if (value.onCategory != null) {
        OnCategory.toJson(writer, customScalarAdapters, value.onCategory)
      }
    }
  }

  /**
   * Reads the rewound Content object a second time, picking out only recommendationMeta, which is
   * required once this type condition applies.
   */
  object OnIRecommendation  : Adapter<CategoryTvQuery.OnIRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recommendationMeta"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.OnIRecommendation {
      var _recommendationMeta: CategoryTvQuery.RecommendationMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered obj(), since nothing inside RecommendationMeta rewinds.
          0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CategoryTvQuery.OnIRecommendation(
        recommendationMeta = _recommendationMeta ?: missingField(reader, "recommendationMeta")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.OnIRecommendation) {
      writer.name("recommendationMeta")
      RecommendationMeta.obj().toJson(writer, customScalarAdapters, value.recommendationMeta)
    }
  }

  object RecommendationMeta  : Adapter<CategoryTvQuery.RecommendationMeta> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recommID"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.RecommendationMeta {
      var _recommID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recommID is nullable, so a missing key and a JSON null both give null without any
          // missingField error.
          0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CategoryTvQuery.RecommendationMeta(
        recommID = _recommID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.RecommendationMeta) {
      writer.name("recommID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
    }
  }

  object OnCategory  : Adapter<CategoryTvQuery.OnCategory> {
    val RESPONSE_NAMES: List<String> = listOf(
      "displayAs"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.OnCategory {
      var _displayAs: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // displayAs is optional in the same way as recommID, so a Category without it still
          // parses.
          0 -> _displayAs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CategoryTvQuery.OnCategory(
        displayAs = _displayAs
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.OnCategory) {
      writer.name("displayAs")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayAs)
    }
  }

  object Backdrop  : Adapter<CategoryTvQuery.Backdrop> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    /**
     * url is required: a present backdrop object without url fails through missingField, although
     * the whole backdrop may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.Backdrop {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CategoryTvQuery.Backdrop(
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.Backdrop) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object SubItems  : Adapter<CategoryTvQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryTvQuery.SubItems {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter needs the object from its start, whatever the loop above consumed, so
      // the reader is rewound first.
      reader.rewind()
      // Unlike Content's type conditions, this fragment is applied to every SubItems value, so it
      // is always parsed and never null.
      val _categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy = CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.fromJson(reader, customScalarAdapters)

      return CategoryTvQuery.SubItems(
        __typename = __typename ?: missingField(reader, "__typename"),
        categoryContentListHomeScreenLegacy = _categoryContentListHomeScreenLegacy
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryTvQuery.SubItems) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object, directly after __typename.
      CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.toJson(writer, customScalarAdapters, value.categoryContentListHomeScreenLegacy)
    }
  }
}
