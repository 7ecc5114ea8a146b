/*
 * Schema metadata for the Picture object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Picture {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Picture").build()
  }
}
