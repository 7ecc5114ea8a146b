/*
 * Schema metadata for the Watched object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Watched {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Watched").build()
  }
}
