/*
 * Schema metadata for the ContentList object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class ContentList {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ContentList").build()
  }
}
