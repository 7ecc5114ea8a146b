/*
 * Holds schema metadata for the IContent interface: argument definitions that selections reference
 * and the interface type itself.
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

public class IContent {
  public companion object {
    /**
     * This argument shares the name "format" with the backdrop one. Only the property prefix tells
     * the poster argument and the backdrop argument apart.
     */
    public val __poster_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "format"
    )
    .build()

    public val __backdrop_format: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "format"
    )
    .build()

    /**
     * offset and limit are the paging arguments of subItems.
     */
    public val __subItems_offset: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "offset"
    )
    .build()

    public val __subItems_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
      name = "limit"
    )
    .build()

    public val type: InterfaceType = InterfaceType.Builder(name = "IContent").build()
  }
}
