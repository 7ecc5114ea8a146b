/*
 * Defines the Apollo query that fetches video-on-demand categories: the content node with id
 * "vod", then the id and title of each node in its sub-item content list. The companion object
 * holds the operation's text, name and id. adapter() supplies the response adapter that parses the
 * returned JSON into Data, and rootField() supplies the field selections for the response. The
 * query takes no variables, so all instances compare equal and share one hash.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.VodCategoriesQuery_ResponseAdapter
import cz.garrolix.android.api_content.fragment.VodCategoryContentList
import cz.garrolix.android.api_content.selections.VodCategoriesQuerySelections

class VodCategoriesQuery() : Query<VodCategoriesQuery.Data> {
  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  /**
   * __typename is kept next to the fragment data because the query selects it alongside the
   * VodCategoryContentList spread.
   */
  data class SubItems(
    val __typename: String,
    val vodCategoryContentList: VodCategoryContentList
  )

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    /**
     * Any VodCategoriesQuery equals any other, since the query has no fields or variables that
     * could differ.
     */
    return other is VodCategoriesQuery || other != null && other.javaClass == this.javaClass
  }

  override fun hashCode(): Int {
    return this::class.hashCode()
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = VodCategoriesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.garrolix.android.api_content.type.Query.type)
      .selections(VodCategoriesQuerySelections.__root)
      .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  companion object {
    const val OPERATION_ID: String = "1b862926b776449d8e0a095d9c6956f6c4fd8df7936e56ed55d1ea1a40aaa27e"

    const val OPERATION_NAME: String = "VodCategories"

    val OPERATION_DOCUMENT: String
      get() = "query VodCategories { content(id: \"vod\") { subItems { __typename ...VodCategoryContentList } } }  fragment VodCategoryContentList on ContentList { nodes { id title } }"
  }
}
