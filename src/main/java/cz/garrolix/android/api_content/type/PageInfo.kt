/*
 * Schema metadata for the PageInfo object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class PageInfo {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
  }
}
