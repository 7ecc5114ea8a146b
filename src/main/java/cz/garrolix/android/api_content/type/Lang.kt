/*
 * Schema metadata for the Lang object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class Lang {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Lang").build()
  }
}
