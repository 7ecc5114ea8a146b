/*
 * Schema metadata for the ShowMeta object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class ShowMeta {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ShowMeta").build()
  }
}
