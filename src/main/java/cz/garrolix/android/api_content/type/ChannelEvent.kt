/*
 * Schema metadata for the ChannelEvent object type: the type itself and the argument definitions
 * its selections reference (__backdrop_format).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class ChannelEvent {
  public companion object {
    public val __backdrop_format: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("format").build()

    public val type: ObjectType =
        ObjectType.Builder(name = "ChannelEvent").interfaces(listOf(IContent.type, IPlayable.type, IRecommendation.type, IRecording.type, IShow.type)).build()
  }
}
