/*
 * Schema metadata for the Menu object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Menu {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Menu").build()
  }
}
