/*
 * Schema metadata for the IRecording interface: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.InterfaceType

public class IRecording {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "IRecording").build()
  }
}
