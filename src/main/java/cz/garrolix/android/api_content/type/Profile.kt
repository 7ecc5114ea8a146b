/*
 * Schema metadata for the Profile object type: the type itself and the argument definitions its
 * selections reference (__avatar_format).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Profile {
  public companion object {
    public val __avatar_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    public val type: ObjectType = ObjectType.Builder(name = "Profile").build()
  }
}
