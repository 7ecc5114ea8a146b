/*
 * Schema metadata for the PvrGroupUsage object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class PvrGroupUsage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PvrGroupUsage").build()
  }
}
