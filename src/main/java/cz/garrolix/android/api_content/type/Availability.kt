/*
 * Schema metadata for the Availability object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Availability {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Availability").build()
  }
}
