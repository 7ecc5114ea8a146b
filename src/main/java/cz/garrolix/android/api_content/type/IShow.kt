/*
 * Schema metadata for the IShow interface: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.InterfaceType

public class IShow {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "IShow").build()
  }
}
