/*
 * Schema metadata for the AllowedFunctions object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class AllowedFunctions {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AllowedFunctions").build()
  }
}
