/*
 * Schema metadata for the SearchCategory object type: the type itself and the argument definitions
 * its selections reference (__subItems_offset, __subItems_limit).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class SearchCategory {
  public companion object {
    public val __subItems_offset: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("offset").build()

    public val __subItems_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    public val type: ObjectType = ObjectType.Builder(name = "SearchCategory").build()
  }
}
