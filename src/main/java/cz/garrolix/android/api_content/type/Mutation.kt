/*
 * Holds schema metadata for the Mutation root type, including the two arguments of its doAction
 * field.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Mutation {
  public companion object {
    /**
     * Argument definitions are identified by name only. Values are supplied by the operation that
     * uses them.
     */
    public val __doAction_contentID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
      name = "contentID"
    )
    .build()

    public val __doAction_action: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(
      name = "action"
    )
    .build()

    public val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
