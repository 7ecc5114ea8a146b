/*
 * Describes a GraphQL query that fetches the child items of one content node and, for each item
 * that is a channel, its id, title, type, poster URL, access problem, adult flag, channel number
 * and the events inside a time window. The four constructor values become the query variables,
 * written out by the variables adapter when the request is serialized. The response JSON is read
 * by the response adapter into the nested Data classes, following the selection tree that
 * rootField exposes. Each list entry keeps its __typename and a nullable fragment object.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.LocalChannelListQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.LocalChannelListQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.LocalChannelListQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class LocalChannelListQuery(
  val id: String,
  val posterSize: Int,
  val timeFrom: Double,
  val timeTo: Double
) : Query<LocalChannelListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Hands this instance to the generated adapter, which writes its fields out as the query's
    // variables.
    LocalChannelListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LocalChannelListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      type = cz.garrolix.android.api_content.type.Query.type)
      .selections(LocalChannelListQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class SubItems(
    val nodes: List<Node>
  )

  data class OnChannelEvent(
    val title: String,
    val start: Double,
    val end: Double
  )

  /**
   * @param url String!
   */
  data class Poster(
    val url: String
  )

  /**
   * @param accessProblem String
   */
  data class Availability(
    val accessProblem: String?
  )

  /**
   * @param obsolete_forAdult Boolean
   */
  data class AdultRating(
    @Deprecated("used only by API Bridge")
    val obsolete_forAdult: Boolean
  )

  data class Events(
    val nodes: List<Node1>
  )

  /**
   * @param id String!
   * @param title String!
   * @param type String!
   * @param lcn Int
   */
  data class OnChannel(
    val id: String,
    val title: String,
    val type: String,
    val poster: Poster?,
    val availability: Availability,
    val adultRating: AdultRating?,
    val lcn: Int?,
    val events: Events
  )

  /**
   * onChannel is filled only when __typename names a Channel; other node types keep just their
   * type name.
   */
  data class Node(
    val __typename: String,
    val onChannel: OnChannel?
  )

  data class Node1(
    val __typename: String,
    val onChannelEvent: OnChannelEvent?
  )

  data class Content(
    val subItems: SubItems
  )

  companion object {
    const val OPERATION_ID: String =
        "e442840dde131e248652069c895da8cc99d1f89340c078a8072cdc0fc7011b0b"

    /**
     * Dollar signs are escaped so that Kotlin leaves the GraphQL variable references in the text;
     * posterSize sets the requested poster size, and timeFrom and timeTo bound the events list.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query LocalChannelList(\$id: ID!, \$posterSize: Int!, \$timeFrom: Float!, \$timeTo: Float!) { content(id: \$id) { subItems { nodes { __typename ... on Channel { id title type poster(format: { size: \$posterSize } ) { url } availability { accessProblem } adultRating { obsolete_forAdult } lcn events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } } } } }"

    const val OPERATION_NAME: String = "LocalChannelList"
  }
}
