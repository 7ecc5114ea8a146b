/*
 * Schema metadata for the MenuItem object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class MenuItem {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "MenuItem").build()
  }
}
