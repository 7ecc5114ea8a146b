/*
 * Schema metadata for the ActionArgument object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class ActionArgument {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ActionArgument").build()
  }
}
