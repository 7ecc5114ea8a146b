/*
 * Schema metadata for the IRecommendation interface: the type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.InterfaceType

public class IRecommendation {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "IRecommendation").build()
  }
}
