/*
 * Schema metadata for the StreamPreviewConfig object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class StreamPreviewConfig {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "StreamPreviewConfig").build()
  }
}
