/*
 * Converts the JSON response of the catalog "more info" query to and from its Kotlin model, one
 * adapter object per nested selection: Data holds content, which holds subItems, which holds a
 * list of Node entries. Each fromJson reads fields by their index in RESPONSE_NAMES, then builds
 * the model and fails on any required field that was not seen. Node and SubItems1 read the same
 * JSON object a second time after a rewind, so that type-conditional parts and a shared fragment
 * can be parsed. For that reason their callers wrap them with obj(true), which buffers the object.
 * Each toJson writes the fields in the same order and relies on the obj() wrapper to open and
 * close the enclosing object.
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

import cz.garrolix.android.api_content.CatalogMoreInfoLegacyQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacyImpl_ResponseAdapter
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

object CatalogMoreInfoLegacyQuery_ResponseAdapter {
    // Data

    object Data : Adapter<CatalogMoreInfoLegacyQuery.Data> {
        /**
         * The position of each name here is the index that selectName returns, so the branches of
         * the when below must stay in step with this list.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>("content")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.Data {
          var _content: CatalogMoreInfoLegacyQuery.Content? = null
          // The loop ends as soon as selectName returns anything other than a known index, which
          // is how the end of the object is detected.
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // A response without "content" fails here through missingField instead of producing a
          // half-built Data.
          return CatalogMoreInfoLegacyQuery.Data(
            content = _content ?: missingField(reader, "content")
          )
        }

        /**
         * Only the field name and value are written here; the enclosing braces come from the obj()
         * wrapper used by the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.Data) {
          writer.name("content")
          Content.obj().toJson(writer, customScalarAdapters, value.content)
        }
    }

    // Content

    object Content : Adapter<CatalogMoreInfoLegacyQuery.Content> {
        val RESPONSE_NAMES: List<String> = listOf<String>("subItems")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.Content {
          var _subItems: CatalogMoreInfoLegacyQuery.SubItems? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return CatalogMoreInfoLegacyQuery.Content(
            subItems = _subItems ?: missingField(reader, "subItems")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.Content) {
          writer.name("subItems")
          SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
        }
    }

    // SubItems

    object SubItems : Adapter<CatalogMoreInfoLegacyQuery.SubItems> {
        val RESPONSE_NAMES: List<String> = listOf<String>("nodes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.SubItems {
          var _nodes: List<CatalogMoreInfoLegacyQuery.Node>? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Each list element is wrapped with obj(true) because Node.fromJson rewinds the
              // reader, and only a buffered object can be read again.
              0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return CatalogMoreInfoLegacyQuery.SubItems(
            nodes = _nodes ?: missingField(reader, "nodes")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.SubItems) {
          writer.name("nodes")
          Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
        }
    }

    // Node

    object Node : Adapter<CatalogMoreInfoLegacyQuery.Node> {
        /**
         * The branches 0 to 5 in fromJson map in this order, so __typename is 0 and subItems is 5.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "id", "type", "title", "view", "subItems")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.Node {
          var __typename: String? = null
          var id: String? = null
          var type: String? = null
          var title: String? = null
          var view: ViewEnum? = null
          var subItems: CatalogMoreInfoLegacyQuery.SubItems1? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
              // This is buffered for the same reason as the nodes list: SubItems1.fromJson rewinds
              // to hand the whole object to the fragment adapter.
              5 -> subItems = SubItems1.obj(true).fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // The type conditions below depend on __typename, so a node without it fails with an
          // IllegalStateException before any fragment is parsed.
          check(__typename != null) {
            "__typename was not found"
          }
          // The condition is true when __typename is one of the listed types. For example,
          // "VodEntry" fills onIRecommendation and leaves onCategory null, and "Category" does the
          // opposite. For any other type name, both stay null.
          val _onIRecommendation = if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "RecommendedContent", "VodEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // Rewinding returns the reader to the start of this buffered object, so the fragment
            // adapter can pick out its own fields, which the first pass did not select.
            reader.rewind()
            OnIRecommendation.fromJson(reader, customScalarAdapters)
          } else null
          val _onCategory = if (possibleTypes("Category").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            OnCategory.fromJson(reader, customScalarAdapters)
          } else null
          // The six common fields are required and throw through missingField when absent, while
          // the two type-conditional parts may be null.
          return CatalogMoreInfoLegacyQuery.Node(
            __typename = __typename,
            id = id ?: missingField(reader, "id"),
            type = type ?: missingField(reader, "type"),
            title = title ?: missingField(reader, "title"),
            view = view ?: missingField(reader, "view"),
            subItems = subItems ?: missingField(reader, "subItems"),
            onIRecommendation = _onIRecommendation,
            onCategory = _onCategory
          )
        }

        /**
         * Any inline-fragment fields are written into the same JSON object after the common
         * fields, not nested under a key of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.Node) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("type")
          StringAdapter.toJson(writer, customScalarAdapters, value.type)
          writer.name("title")
          StringAdapter.toJson(writer, customScalarAdapters, value.title)
          writer.name("view")
          ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
          writer.name("subItems")
          SubItems1.obj(true).toJson(writer, customScalarAdapters, value.subItems)
          // Only fragments that were matched while reading are written, so a node's output carries
          // fields from at most the type conditions that held for it.
          if (value.onIRecommendation != null) {
            OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)
          }
          if (value.onCategory != null) {
            OnCategory.toJson(writer, customScalarAdapters, value.onCategory)
          }
        }
    }

    // SubItems1

    object SubItems1 : Adapter<CatalogMoreInfoLegacyQuery.SubItems1> {
        /**
         * Only __typename is selected directly here. The rest of this object is read by the
         * fragment adapter after a rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.SubItems1 {
          var __typename: String? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // Without this rewind, the fragment adapter would start after the fields already
          // consumed and could miss some of them.
          reader.rewind()
          val categoryContentListHomeScreenLegacy = CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.fromJson(reader, customScalarAdapters)
          // The arguments are passed by position, with __typename first and the fragment second.
          // __typename is required even though the fragment also sees it.
          return CatalogMoreInfoLegacyQuery.SubItems1(
            __typename ?: missingField(reader, "__typename"),
            categoryContentListHomeScreenLegacy
          )
        }

        /**
         * The fragment's fields are written flat into this same object after __typename, which
         * mirrors how fromJson read them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.SubItems1) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.toJson(writer, customScalarAdapters, value.categoryContentListHomeScreenLegacy)
        }
    }
    
    // OnIRecommendation

    object OnIRecommendation : Adapter<CatalogMoreInfoLegacyQuery.OnIRecommendation> {
        val RESPONSE_NAMES: List<String> = listOf<String>("recommendationMeta")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.OnIRecommendation {
          var _recommendationMeta: CatalogMoreInfoLegacyQuery.RecommendationMeta? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // This nested object uses plain obj() without buffering, because its adapter reads
              // straight through without rewinding.
              0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return CatalogMoreInfoLegacyQuery.OnIRecommendation(
            recommendationMeta = _recommendationMeta ?: missingField(reader, "recommendationMeta")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.OnIRecommendation) {
          writer.name("recommendationMeta")
          RecommendationMeta.obj().toJson(writer, customScalarAdapters, value.recommendationMeta)
        }
    }

    // RecommendationMeta

    object RecommendationMeta : Adapter<CatalogMoreInfoLegacyQuery.RecommendationMeta> {
        /**
         * recommID is read with the nullable adapter, so an explicit null or an absent key both
         * give null and never trigger missingField.
         */
        val RESPONSE_NAMES: List<String> = listOf<String>("recommID")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.RecommendationMeta {
          var _recommID: String? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return CatalogMoreInfoLegacyQuery.RecommendationMeta(
            recommID = _recommID
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.RecommendationMeta) {
          writer.name("recommID")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
        }
    }

    // OnCategory

    object OnCategory : Adapter<CatalogMoreInfoLegacyQuery.OnCategory> {
        val RESPONSE_NAMES: List<String> = listOf<String>("displayAs")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogMoreInfoLegacyQuery.OnCategory {
          var _displayAs: String? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Like recommID, displayAs may be null or absent without failing the parse.
              0 -> _displayAs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          return CatalogMoreInfoLegacyQuery.OnCategory(
            displayAs = _displayAs
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CatalogMoreInfoLegacyQuery.OnCategory) {
          writer.name("displayAs")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayAs)
        }
    }

}
