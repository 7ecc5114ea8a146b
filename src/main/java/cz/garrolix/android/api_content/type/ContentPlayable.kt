/*
 * Schema metadata for the ContentPlayable object type: the type itself and the argument definitions
 * its selections reference (__playlists_limit, __playlists_categoryID).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class ContentPlayable {
  public companion object {
    public val __playlists_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    public val __playlists_categoryID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("categoryID").build()

    public val type: ObjectType =
        ObjectType.Builder(name = "ContentPlayable").interfaces(listOf(IContent.type, IPlayable.type)).build()
  }
}
