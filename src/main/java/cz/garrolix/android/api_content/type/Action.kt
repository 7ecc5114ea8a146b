/*
 * Schema metadata for the Action object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Action {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Action").build()
  }
}
