/*
 * The compiled field tree of DetailItemActionsQuery, matching its OPERATION_DOCUMENT.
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
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query

/**
 * Selects only the actions of one content. Each level is a required list of required items:
 * content.actions is [Action!]!, and each action's arguments field is [ActionArgument!]!.
 */
public object DetailItemActionsQuerySelections {
  /**
   * Each argument is a required name and a required value, both plain strings.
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
   * An action's id is typed as String rather than ID, unlike the content ids in the other trees.
   * The arguments list itself is non-null, so an action without arguments must arrive as an empty
   * list rather than null.
   */
  private val __actions: List<CompiledSelection> = listOf(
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
        ).selections(__arguments)
        .build()
      )

  private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "actions",
          type = Action.type.notNull().list().notNull()
        ).selections(__actions)
        .build()
      )

  /**
   * The content is chosen by the operation variable id, which is resolved when the tree is
   * evaluated against the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "content",
          type = IContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__content_id).value(CompiledVariable("id")).build()
        ))
        .selections(__content)
        .build()
      )
}
