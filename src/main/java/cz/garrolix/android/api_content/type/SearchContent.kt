/*
 * Schema metadata for the SearchContent object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class SearchContent {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SearchContent").build()
  }
}
