/*
 * Defines an Apollo GraphQL query that takes a content id and fetches the actions available on
 * that item: each action's id, title, type and its list of name/value arguments.
 * serializeVariables passes this instance to the generated variables adapter, which writes the id
 * as the `$id` variable. adapter() parses the reply into Data, Content, Action and Argument.
 * Because this is a data class, two queries are equal exactly when their ids match.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException

import cz.garrolix.android.api_content.adapter.DetailItemActionsQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.DetailItemActionsQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.DetailItemActionsQuerySelections

data class DetailItemActionsQuery(
  val id: String
) : Query<DetailItemActionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing through JsonWriter can throw IOException. The annotation declares that exception for
   * Java callers.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    DetailItemActionsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = DetailItemActionsQuery_ResponseAdapter.Data.obj()

  /**
   * The selections for the `actions` fields come from the generated DetailItemActions selections,
   * rooted at the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(DetailItemActionsQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "a9023e6f66bcfb1b1238a867b82ee606aa68f80f24b7758c2d4097f38d43a0c5"

    // Each `${'$'}` produces a literal dollar sign, so the text reads `query
    // DetailItemActions($id: ID!)` rather than being treated as a Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() =
        "query DetailItemActions(${'$'}id: ID!) { content(id: ${'$'}id) { actions { id title type arguments { name value } } } }"

    const val OPERATION_NAME: String = "DetailItemActions"
  }

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val actions: List<Action>
  )

  data class Action(
    val id: String,
    val title: String,
    val type: String,
    val arguments: List<Argument>
  )

  /**
   * Each argument is a pair of strings, so any structured value reaches the caller as text.
   */
  data class Argument(
    val name: String,
    val `value`: String
  )
}
