/*
 * Schema metadata for the Channel object type: the type itself and the argument definitions its
 * selections reference (__poster_format, __events_from, __events_to).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Channel {
  public companion object {
    public val __poster_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    public val __events_from: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("from").build()

    public val __events_to: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("to").build()

    public val type: ObjectType =
        ObjectType.Builder(name = "Channel").interfaces(listOf(IContent.type, IPlayable.type, IRecommendation.type)).build()
  }
}
