/*
 * Defines a GraphQL query that loads one content item by id and, when that item is an IShow, its
 * credit lists: origins, actors, directors, screenwriters, cameramen and music. Apollo calls the
 * overrides here. The variables adapter writes the id property as the $id variable. The response
 * adapter parses the reply into the nested Data classes, and rootField ties the root "data" field
 * to the generated selections. The only state is the immutable id.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.DetailItemMoreInfoQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.DetailItemMoreInfoQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.DetailItemMoreInfoQuerySelections

/**
 * The id property is sent as the non-null ID! variable $id.
 */
data class DetailItemMoreInfoQuery(
  val id: String
) : Query<DetailItemMoreInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    DetailItemMoreInfoQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = DetailItemMoreInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(DetailItemMoreInfoQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  /**
   * onIShow is null whenever the returned type is not an IShow, because showMeta is selected only
   * inside an "... on IShow" fragment.
   */
  data class Content(
    val __typename: String,
    val onIShow: OnIShow?
  )

  data class OnIShow(
    val showMeta: ShowMeta
  )

  /**
   * Every credit group holds a non-null nodes list of titles, so an item with no entries gives an
   * empty list.
   */
  data class ShowMeta(
    val origins: Origins,
    val actors: Actors,
    val directors: Directors,
    val screenwriters: Screenwriters,
    val cameramen: Cameramen,
    val music: Music
  )

  data class Origins(
    val nodes: List<Node>
  )

  /**
   * Node through Node5 have the same shape; each selection path gets its own class.
   */
  data class Node(
    val title: String
  )

  data class Actors(
    val nodes: List<Node1>
  )

  data class Node1(
    val title: String
  )

  data class Directors(
    val nodes: List<Node2>
  )

  data class Node2(
    val title: String
  )

  data class Screenwriters(
    val nodes: List<Node3>
  )

  data class Node3(
    val title: String
  )

  data class Cameramen(
    val nodes: List<Node4>
  )

  data class Node4(
    val title: String
  )

  data class Music(
    val nodes: List<Node5>
  )

  data class Node5(
    val title: String
  )

  companion object {
    const val OPERATION_ID: String =
        "7f3c1455030e52977c313019c232d97b70a5721be9434272f86362b864b4f2c3"

    /**
     * ${'$'} emits a literal dollar sign, so $id stays GraphQL text rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DetailItemMoreInfo(${'$'}id: ID!) { content(id: ${'$'}id) { __typename ... on IShow { showMeta { origins { nodes { title } } actors { nodes { title } } directors { nodes { title } } screenwriters { nodes { title } } cameramen { nodes { title } } music { nodes { title } } } } } }"

    const val OPERATION_NAME: String = "DetailItemMoreInfo"
  }
}
