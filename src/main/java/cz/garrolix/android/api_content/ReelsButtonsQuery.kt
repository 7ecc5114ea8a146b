/*
 * Describes a GraphQL query that, for one content id, lists its sub-items and, for each sub-item
 * that is a Channel, the events between two times, with each event's start and its actions and
 * their name/value arguments. The variables adapter writes the three constructor values as JSON
 * variables. The response adapter parses the reply into the nested data classes below, and
 * rootField ties those selections to the Query type.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.ReelsButtonsQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.ReelsButtonsQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.ReelsButtonsQuerySelections

import java.io.IOException

/**
 * All three values are required by the query document, and timeFrom and timeTo become the from and
 * to bounds on the channel's events.
 */
data class ReelsButtonsQuery(
  val id: String,
  val timeFrom: Double,
  val timeTo: Double,
) : Query<ReelsButtonsQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "8275447bc0914e2336e4b87c719203402c04f660cbfb1bc039d82432854ca012"

    /**
     * The escaped dollar sign puts a literal dollar sign into the text, so variables appear as
     * $id, $timeFrom and $timeTo; the getter rebuilds the string on each access.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ReelsButtons(${'$'}id: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!) { content(id: ${'$'}id) { subItems { nodes { __typename ... on Channel { id events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { start } actions { id type arguments { name value } } } } } } } } }"

    const val OPERATION_NAME: String = "ReelsButtons"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ReelsButtonsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReelsButtonsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = cz.garrolix.android.api_content.type.Query.type
  )
      .selections(selections = ReelsButtonsQuerySelections.__root)
      .build()

  data class Data(
    val content: Content,
  ) : Query.Data

  data class Content(
    val subItems: SubItems,
  )

  data class SubItems(
    val nodes: List<Node>,
  )

  /**
   * The onChannel field is filled only when __typename is Channel, matching the inline fragment;
   * any other node type leaves it null.
   */
  data class Node(
    val __typename: String,
    val onChannel: OnChannel?,
  )

  data class OnChannel(
    val id: String,
    val events: Events,
  )

  data class Events(
    val nodes: List<Node1>,
  )

  /**
   * Actions sit outside the fragment, so every event has them, while onChannelEvent holds start
   * only for ChannelEvent nodes.
   */
  data class Node1(
    val __typename: String,
    val actions: List<Action>,
    val onChannelEvent: OnChannelEvent?,
  )

  data class OnChannelEvent(
    val start: Double,
  )

  data class Action(
    val id: String,
    val type: String,
    val arguments: List<Argument>,
  )

  data class Argument(
    val name: String,
    val value: String,
  )
}
