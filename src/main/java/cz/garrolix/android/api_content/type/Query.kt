/*
 * Schema metadata for the Query object type: the type itself and the argument definitions its
 * selections reference (__content_id, __contentList_ids, __searchContent_text,
 * __searchContent_searchId, __searchContent_suggestionId).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    public val __content_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("id").build()

    public val __contentList_ids: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ids").build()

    public val __searchContent_text: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("text").build()

    public val __searchContent_searchId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("searchId").build()

    public val __searchContent_suggestionId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("suggestionId").build()

    public val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
