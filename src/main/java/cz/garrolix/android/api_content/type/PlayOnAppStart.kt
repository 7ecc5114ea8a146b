/*
 * Schema metadata for the PlayOnAppStart object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class PlayOnAppStart {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PlayOnAppStart").build()
  }
}
