/*
 * Converts the JSON response of CategoriesMoreInfoLegacyQuery into its Data model and back. Data
 * reads a list of ContentList entries. Each entry reads its plain fields and SubItems, then uses
 * __typename to decide which inline fragments, OnIRecommendation or OnCategory, to reread from the
 * same object. SubItems hands its whole object to the shared CategoryContentListHomeScreenLegacy
 * fragment adapter. Every fromJson loops selectName over its RESPONSE_NAMES and then checks
 * required fields, and adapters that call reader.rewind are wrapped by their callers with
 * obj(true) so the object they reread is buffered.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

import cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacyImpl_ResponseAdapter

 /**
  * Each nested object holds only its fixed RESPONSE_NAMES list, so the same instances can serve
  * every parse without keeping state between calls.
  */
 object CategoriesMoreInfoLegacyQuery_ResponseAdapter {

    /**
     * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.Data]
     */
    object Data : Adapter<CategoriesMoreInfoLegacyQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.Data {
            // Starts null so a response without contentList reaches missingField below, which
            // throws instead of yielding an empty list; an empty JSON array still gives an empty
            // list.
            var _contentList: List<cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.ContentList>? = null

            while(true) {
                // selectName maps the next key to its index in RESPONSE_NAMES and any other result
                // ends the loop, so the branch numbers must follow the order of that list.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element is a required ContentList read through a buffered object
                    // adapter, because ContentList.fromJson rewinds the reader to reread the
                    // element for its fragments.
                    0 -> _contentList = ContentList.obj(true).list().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.Data(
              contentList = _contentList ?: missingField(reader, "contentList")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.Data) {
          writer.name("contentList")
          // Uses the same obj(true).list() shape as fromJson, so written output reads back into an
          // equal list.
          ContentList.obj(true).list().toJson(writer, customScalarAdapters, value.contentList)
        }

        val RESPONSE_NAMES = listOf("contentList")
    }

    /**
     * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnCategory]
     */
    object OnCategory : Adapter<CategoriesMoreInfoLegacyQuery.OnCategory> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnCategory {
            var _displayAs: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _displayAs = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // displayAs is nullable, so an absent or null value leaves it null instead of failing
            // the parse.
            return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnCategory(
              displayAs = _displayAs
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnCategory) {
          writer.name("displayAs")
          // Writes only a name and value; ContentList.toJson calls this inside the entry's already
          // open object, so displayAs lands beside the entry's own fields.
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayAs)
        }

        val RESPONSE_NAMES = listOf("displayAs")
    }

    /**
     * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.RecommendationMeta]
     */
    object RecommendationMeta : Adapter<CategoriesMoreInfoLegacyQuery.RecommendationMeta> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.RecommendationMeta {
            var _recommID: String? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // recommID is nullable as well, so a missing key gives null rather than an error.
            return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.RecommendationMeta(
              recommID = _recommID
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.RecommendationMeta) {
          writer.name("recommID")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
        }

        val RESPONSE_NAMES = listOf("recommID")
    }

    /**
     * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnIRecommendation]
     */
    object OnIRecommendation : Adapter<CategoriesMoreInfoLegacyQuery.OnIRecommendation> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnIRecommendation {
            var _recommendationMeta: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.RecommendationMeta? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() without buffering is enough here because
                    // RecommendationMeta.fromJson never rewinds.
                    0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnIRecommendation(
              recommendationMeta = _recommendationMeta ?: missingField(reader, "recommendationMeta")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnIRecommendation) {
          writer.name("recommendationMeta")
          RecommendationMeta.obj().toJson(writer, customScalarAdapters, value.recommendationMeta)
        }

        val RESPONSE_NAMES = listOf("recommendationMeta")
    }

    /**
     * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.ContentList]
     */
    object ContentList : Adapter<CategoriesMoreInfoLegacyQuery.ContentList> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.ContentList {
            // __typename is collected in the first pass and decides which fragments apply after
            // the loop.
            var __typename: String? = null
            var _id: String? = null
            var _type: String? = null
            var _title: String? = null
            var _subItems: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.SubItems? = null
            var onIRecommendation: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnIRecommendation? = null
            var onCategory: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.OnCategory? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)

                    2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)

                    3 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)

                    // Buffered for the same reason as the list elements: SubItems.fromJson rewinds
                    // to pass its object to the fragment adapter.
                    4 -> _subItems = SubItems.obj(true).fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // Without __typename the type checks below cannot run, so this fails with
            // IllegalStateException rather than through missingField.
            if (__typename == null) {
              throw IllegalStateException("__typename was not found")
            }

                // Inline fragments are read again from the start of the object, chosen by __typename
                if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "RecommendedContent", "VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                    // Without the rewind the fragment adapter would start after the last key
                    // already read and find none of its own keys.
                    reader.rewind()
                    onIRecommendation = OnIRecommendation.fromJson(reader, customScalarAdapters)
                }
                // The type list above and this one share no name, so at most one fragment is set:
                // __typename "VodEntry" fills onIRecommendation and leaves onCategory null,
                // "Category" does the reverse, and any other type leaves both null.
                if (possibleTypes("Category").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                    reader.rewind()
                    onCategory = OnCategory.fromJson(reader, customScalarAdapters)
                }
            // id, type, title and subItems are required and throw through missingField when
            // absent, while fragment fields stay null when their type check failed.
            return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.ContentList(
              __typename = __typename,
              id = _id ?: missingField(reader, "id"),
              type = _type ?: missingField(reader, "type"),
              title = _title ?: missingField(reader, "title"),
              subItems = _subItems ?: missingField(reader, "subItems"),
              onIRecommendation = onIRecommendation,
              onCategory = onCategory,
            )
        }

        /**
         * Writes the entry's own fields first, then lets each present fragment append its keys to
         * the same object; a null fragment adds nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.ContentList) {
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
          if(value.onIRecommendation != null) {
            OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)
          }
            if(value.onCategory != null) {
            OnCategory.toJson(writer, customScalarAdapters, value.onCategory)
          }
        }

        /**
         * Only the entry's own keys are listed; fragment keys such as recommendationMeta or
         * displayAs are not matched in the first pass and are read after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename", "id", "type", "title", "subItems")
        }

        /**
         * @see [cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.SubItems]
         */
        object SubItems : Adapter<CategoriesMoreInfoLegacyQuery.SubItems> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.SubItems {
                var __typename: String? = null

                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                // Rewinds after reading __typename so the fragment adapter sees the whole object
                // from its first key, __typename included.
                reader.rewind()
                // The fragment result is always read, since SubItems puts no type condition on it.
                val _categoryContentListHomeScreenLegacy = CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.fromJson(reader, customScalarAdapters)
                // Here a missing __typename goes through missingField, unlike the explicit
                // IllegalStateException in ContentList.
                return cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.SubItems(
                  __typename = __typename ?: missingField(reader, "__typename"),
                  categoryContentListHomeScreenLegacy = _categoryContentListHomeScreenLegacy
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery.SubItems) {
              writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same object right after __typename, matching how
            // fromJson reads both from one object.
            CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.toJson(writer, customScalarAdapters, value.categoryContentListHomeScreenLegacy)
            }

            val RESPONSE_NAMES = listOf("__typename")
         }

     }
