/*
 * Schema metadata for the Filters object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Filters {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Filters").build()
  }
}
