/*
 * Schema metadata for the Customization object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Customization {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Customization").build()
  }
}
