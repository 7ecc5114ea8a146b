/*
 * Schema metadata for the IStream interface: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.InterfaceType

public class IStream {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "IStream").build()
  }
}
