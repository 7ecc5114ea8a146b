/*
 * Defines an Apollo GraphQL query with no variables that fetches the content node with id
 * "channelGroups" and two levels of its sub-items: each category's id and title, plus the ids of
 * its child nodes. Apollo takes the query text from document(), the expected shape from
 * rootField() and the generated selections, and parses the JSON reply with adapter() into the
 * nested classes Data, Content, SubItems, Node, SubItems1 and Node1.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.ChannelCategoriesQuery_ResponseAdapter
import cz.garrolix.android.api_content.selections.ChannelCategoriesQuerySelections

class ChannelCategoriesQuery : Query<ChannelCategoriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ChannelCategoriesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(ChannelCategoriesQuerySelections.__root).build()

  /**
   * The document declares no variables, so nothing is written here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * The query has no constructor parameters, so any two instances request the same data and
   * equality depends only on the class. hashCode uses the class as well, keeping it consistent
   * with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "760f0e459b540c7d93dbf7a7f1d1e765cde411fd019e4318cc9d8cd1df7360db"

    val OPERATION_DOCUMENT: String
      get() =
        "query ChannelCategories { content(id: \"channelGroups\") { subItems { nodes { id title subItems { nodes { id } } } } } }"

    const val OPERATION_NAME: String = "ChannelCategories"
  }

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node>
  )

  /**
   * The fields match `nodes { id title subItems { nodes { id } } }` in the document. Only the
   * child nodes' ids are selected, so Node1 has no title.
   */
  data class Node(
    val id: String,
    val title: String,
    val subItems: SubItems1
  )

  data class SubItems1(
    val nodes: List<Node1>
  )

  data class Node1(
    val id: String
  )
}
