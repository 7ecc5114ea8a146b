/*
 * Defines a GraphQL query, run through Apollo, that fetches one content item's sub-items a page at
 * a time and, for those that are channels, their events between two times. The six constructor
 * values are written out as the query's variables by the variables adapter. The response is read
 * by the response adapter into the nested Data classes. Node classes carry __typename plus a
 * nullable fragment field that holds data only when the node matches that inline fragment's type.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.EpgQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.EpgQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.EpgQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Each property feeds the same-named $ variable in OPERATION_DOCUMENT; timeFrom and timeTo bound
 * the events(from, to) window as GraphQL Floats.
 */
data class EpgQuery(
  val id: String,
  val timeFrom: Double,
  val timeTo: Double,
  val backdropSize: Int,
  val offset: Int,
  val limit: Int
) : Query<EpgQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged, so the variables adapter alone decides how
   * variable defaults are handled.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    EpgQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = EpgQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as a field named "data" of the schema's Query type, with the
   * generated root selections attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(EpgQuerySelections.__root
      ).build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node>
  )

  data class Node(
    val __typename: String,
    val onChannel: OnChannel?
  )

  data class OnChannel(
    val id: String,
    val events: Events
  )

  data class Events(
    val nodes: List<Node1>
  )

  data class Node1(
    val __typename: String,
    val onChannelEvent: OnChannelEvent?
  )

  /**
   * title and description are filled from the aliased epgTitle and epgDescription fields.
   */
  data class OnChannelEvent(
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val description: String,
    val start: Double,
    val end: Double,
    val availability: Availability,
    val backdrop: Backdrop?,
    val showMeta: ShowMeta,
    val recordingMeta: RecordingMeta?,
    val adultRating: AdultRating?
  )

  data class Availability(
    val accessProblem: String?,
    val accessFrom: Double?,
    val accessTo: Double?
  )

  /**
   * The url comes from backdrop(format: { size: $backdropSize }), so it depends on the
   * backdropSize variable.
   */
  data class Backdrop(
    val url: String
  )

  data class ShowMeta(
    val year: String?,
    val genres: Genres,
    val ratingStars: Double?
  )

  data class Genres(
    val nodes: List<Node2>
  )

  data class Node2(
    val title: String
  )

  data class RecordingMeta(
    val expires: Double
  )

  data class AdultRating(
    val age: Int
  )

  companion object {
    const val OPERATION_ID: String = "955e6e8931862badcb212b55c2d14cc90d2d582ed0eb1189a72bcdb67bb48a1e"

    /**
     * ${'$'} puts a literal dollar sign in the string so Kotlin does not read $id and the other
     * variables as string templates.
     */
    val OPERATION_DOCUMENT: String = "query Epg(${'$'}id: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}backdropSize: Int!, ${'$'}offset: Int!, ${'$'}limit: Int!) { content(id: ${'$'}id) { subItems(offset: ${'$'}offset, limit: ${'$'}limit) { nodes { __typename ... on Channel { id events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { id type view title: epgTitle description: epgDescription start end availability { accessProblem accessFrom accessTo } backdrop(format: { size: ${'$'}backdropSize } ) { url } showMeta { year genres { nodes { title } } ratingStars } recordingMeta { expires } adultRating { age } } } } } } } } }"

    const val OPERATION_NAME: String = "Epg"
  }
}
