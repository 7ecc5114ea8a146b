/*
 * Schema metadata for the ActionResult object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class ActionResult {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ActionResult").build()
  }
}
