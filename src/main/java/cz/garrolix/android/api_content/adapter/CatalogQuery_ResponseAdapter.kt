/*
 * Converts the JSON response of the catalog query to and from the CatalogQuery model, with one
 * adapter object per nested selection. Reading goes down from Data to Content, SubItems and a list
 * of Node. Each Node may add a type-specific fragment (OnIRecommendation or OnCategory) and a
 * SubItems1 whose fields come from the shared CategoryContentList fragment adapter. Node and
 * SubItems1 read their object twice: once for their own fields, then again after rewind() for the
 * fragment. That only works because their callers request them through obj(true). Writing walks
 * the same tree in a fixed field order.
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

import cz.garrolix.android.api_content.CatalogQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListImpl_ResponseAdapter

object CatalogQuery_ResponseAdapter {
  /**
   * Root adapter; the single "content" field is required.
   */
  object Data : Adapter<CatalogQuery.Data> {
    /**
     * A name's position in this list is the number matched by the when branch below, so the list
     * and the branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CatalogQuery.Data {
      var content: CatalogQuery.Content? = null
      // selectName returns the index of the next listed key; any other result, which the reader
      // gives once the object has no more names, ends the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the field adapter so that it enters and leaves the nested JSON object
          // around the per-field loop.
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without content fails instead of building Data; it also
      // lets content be passed on as non-null.
      if (content == null) missingField(reader, "content")
      return CatalogQuery.Data(
        content = content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.Data,
    ) {
      // Only the name/value pair is written here; the surrounding object is opened and closed by
      // the obj() wrapper or the caller.
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<CatalogQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.Content {
      var subItems: CatalogQuery.SubItems? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (subItems == null) missingField(reader, "subItems")
      return CatalogQuery.Content(
        subItems = subItems
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.Content,
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItems : Adapter<CatalogQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.SubItems {
      var nodes: List<CatalogQuery.Node>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The list elements use the buffered form of Node, which Node.fromJson needs for its
          // rewind() calls; an empty array yields an empty list and passes the check below.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (nodes == null) missingField(reader, "nodes")
      return CatalogQuery.SubItems(
        nodes = nodes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.SubItems,
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<CatalogQuery.Node> {
    /**
     * Fragment-only keys such as recommendationMeta and displayAs are not listed, so this first
     * pass skips them and they are picked up only after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "title",
        "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var title: String? = null
      var subItems: CatalogQuery.SubItems1? = null
      var onIRecommendation: CatalogQuery.OnIRecommendation? = null
      var onCategory: CatalogQuery.OnCategory? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> subItems = SubItems1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename has to be known before the type checks below can run; unlike the other fields,
      // its absence raises IllegalStateException through check.
      check(__typename != null) {
        "__typename was not found"
      }
      // Inline fragments re-read the buffered object when the type matches
      if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "RecommendedContent", "VodEntry").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
      )) {
        // For example, a node with __typename "VodEntry" is in this seven-type set, so the whole
        // object is read again from its start and OnIRecommendation picks out recommendationMeta.
        reader.rewind()
        onIRecommendation = OnIRecommendation.fromJson(reader, customScalarAdapters)
      }
      // "Category" is not in the first set, so at most one of onIRecommendation and onCategory is
      // ever filled for a node.
      if (possibleTypes("Category").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
      )) {
        reader.rewind()
        onCategory = OnCategory.fromJson(reader, customScalarAdapters)
      }
      // Required fields are checked only after the fragments are read, so an error inside a
      // fragment is reported first.
      if (id == null) missingField(reader, "id")
      if (type == null) missingField(reader, "type")
      if (title == null) missingField(reader, "title")
      if (subItems == null) missingField(reader, "subItems")
      // A __typename in neither set, for example "Folder", leaves both fragment fields null, but
      // it still needs id, type, title and subItems.
      return CatalogQuery.Node(
        __typename = __typename,
        id = id,
        type = type,
        title = title,
        subItems = subItems,
        onIRecommendation = onIRecommendation,
        onCategory = onCategory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.Node,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subItems")
      SubItems1.obj(true).toJson(writer, customScalarAdapters, value.subItems)

      // Fragment fields are written into the same object as the shared fields, so a Category
      // node's displayAs follows subItems, which keeps the flat shape that fromJson reads.
      if (value.onIRecommendation != null) {
        OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation)

      }
      if (value.onCategory != null) {
        OnCategory.toJson(writer, customScalarAdapters, value.onCategory)

      }
    }
  }

  object OnIRecommendation : Adapter<CatalogQuery.OnIRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf("recommendationMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.OnIRecommendation {
      var recommendationMeta: CatalogQuery.RecommendationMeta? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The key is required on every matching type; if it is absent, reading the whole
          // enclosing Node fails.
          0 -> recommendationMeta = RecommendationMeta.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      if (recommendationMeta == null) missingField(reader, "recommendationMeta")
      return CatalogQuery.OnIRecommendation(
        recommendationMeta = recommendationMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.OnIRecommendation,
    ) {
      writer.name("recommendationMeta")
      RecommendationMeta.obj().toJson(writer, customScalarAdapters,
          value.recommendationMeta)
    }
  }

  object RecommendationMeta : Adapter<CatalogQuery.RecommendationMeta> {
    val RESPONSE_NAMES: List<String> = listOf("recommID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.RecommendationMeta {
      // The field is nullable: an absent key and a JSON null both give null, and no missingField
      // check follows.
      var recommID: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CatalogQuery.RecommendationMeta(
        recommID = recommID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.RecommendationMeta,
    ) {
      writer.name("recommID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
    }
  }

  object OnCategory : Adapter<CatalogQuery.OnCategory> {
    val RESPONSE_NAMES: List<String> = listOf("displayAs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.OnCategory {
      // As with recommID, the field is optional, so a Category node without displayAs still
      // parses, with null.
      var displayAs: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> displayAs = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CatalogQuery.OnCategory(
        displayAs = displayAs
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.OnCategory,
    ) {
      writer.name("displayAs")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayAs)
    }
  }

  object SubItems1 : Adapter<CatalogQuery.SubItems1> {
    /**
     * Only __typename is matched in the first pass; the fragment's own keys are skipped here and
     * read after the rewind, which depends on SubItems1 being requested as obj(true).
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CatalogQuery.SubItems1 {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same buffered object
      reader.rewind()
      val categoryContentList = CategoryContentListImpl_ResponseAdapter.CategoryContentList.fromJson(reader, customScalarAdapters)
      // This check comes after the fragment read, so a missing __typename is reported only if the
      // fragment adapter has not already thrown.
      if (__typename == null) missingField(reader, "__typename")
      return CatalogQuery.SubItems1(
        __typename = __typename,
        categoryContentList = categoryContentList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CatalogQuery.SubItems1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its own fields into the same object after __typename, without
      // opening a nested object.
      CategoryContentListImpl_ResponseAdapter.CategoryContentList.toJson(writer,
          customScalarAdapters, value.categoryContentList)
    }
  }
}
