/*
 * Schema metadata for the AudioLang object type: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.ObjectType

public class AudioLang {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AudioLang").build()
  }
}
