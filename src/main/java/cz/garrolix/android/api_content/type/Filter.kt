/*
 * Schema metadata for the Filter object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Filter {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Filter").build()
  }
}
