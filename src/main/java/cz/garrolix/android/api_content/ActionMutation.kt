/*
 * Describes one GraphQL mutation for the Apollo client. It carries a content ID and an action name
 * as variables and maps the doAction reply into the nested Data, DoAction, Action and Argument
 * classes. Apollo calls id, document and name to identify the operation, serializeVariables to
 * write the request, and adapter with rootField to parse the response.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.ActionMutation_ResponseAdapter
import cz.garrolix.android.api_content.adapter.ActionMutation_VariablesAdapter
import cz.garrolix.android.api_content.selections.ActionMutationSelections

/**
 * Both properties are sent as the contentID (ID!) and action (String!) variables, so neither may
 * be null.
 */
data class ActionMutation(
  val contentID: String,
  val action: String,
) : Mutation<ActionMutation.Data> {
  data class Data(
    val doAction: DoAction,
  ) : Mutation.Data

  /**
   * Mirrors the doAction selection in the document: success, the resulting action and the
   * invalidated list.
   */
  data class DoAction(
    val success: Boolean,
    val action: Action,
    val invalidated: List<String>,
  )

  /**
   * validTo is the only nullable field, so a response may leave it out.
   */
  data class Action(
    val id: String,
    val title: String,
    val type: String,
    val arguments: List<Argument>,
    val validTo: kotlin.Double?,
  )

  data class Argument(
    val name: String,
    val value: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "4028043d52ab079b0f52e51e841dc7cacf2ad52034244c19d476f3aad41a2852"

    /**
     * This is a getter rather than a const, so the text is built on each access. ${'$'} puts a
     * literal dollar sign before the GraphQL variable names inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation Action(${'$'}contentID: ID!, ${'$'}action: String!) { doAction(contentID: ${'$'}contentID, action: ${'$'}action) { success action { id title type arguments { name value } validTo } invalidated } }"

    const val OPERATION_NAME: String = "Action"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the variables adapter can write both contentID and action.
    ActionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ActionMutation_ResponseAdapter.Data.obj()

  /**
   * Roots parsing at the "data" field of the Mutation type, with ActionMutationSelections listing
   * the nested fields to read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Mutation.type
  ).selections(ActionMutationSelections.__root).build()
}
