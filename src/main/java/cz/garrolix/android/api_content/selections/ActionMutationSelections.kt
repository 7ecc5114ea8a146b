/*
 * Describes, as a tree of Apollo compiled selections, the fields a doAction mutation reads back,
 * so the response can be walked against the same shape. The call takes the variables action and
 * contentID and returns a success flag, the resulting action and a list of invalidated IDs. Each
 * list is built from lists declared above it, because object properties initialize in order.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.Action
import cz.garrolix.android.api_content.type.ActionArgument
import cz.garrolix.android.api_content.type.ActionResult
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.Mutation

public object ActionMutationSelections {
  /**
   * Each argument entry must carry both a non-null name and a non-null value string.
   */
  private val __arguments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * arguments is a non-null list of non-null entries, so it may be empty but neither the list nor
   * an element may be null; validTo is the only nullable field here.
   */
  private val __action: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "arguments",
      type = ActionArgument.type.notNull().list().notNull()
    ).selections(__arguments).build(),
    CompiledField.Builder(
      name = "validTo",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * invalidated is a non-null list of non-null IDs.
   */
  private val __doAction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "action",
      type = Action.type.notNull()
    ).selections(__action).build(),
    CompiledField.Builder(
      name = "invalidated",
      type = GraphQLID.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Both arguments are bound to operation variables rather than literals, so the names action and
   * contentID must match the variables the operation declares.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "doAction",
      type = ActionResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__doAction_action
      ).value(
        CompiledVariable("action")
      ).build(),
      CompiledArgument.Builder(
        Mutation.__doAction_contentID
      ).value(
        CompiledVariable("contentID")
      ).build()
    )).selections(__doAction).build()
  )
}
