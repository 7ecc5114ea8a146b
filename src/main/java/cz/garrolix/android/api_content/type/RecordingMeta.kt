/*
 * Schema metadata for the RecordingMeta object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class RecordingMeta {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "RecordingMeta").build()
  }
}
