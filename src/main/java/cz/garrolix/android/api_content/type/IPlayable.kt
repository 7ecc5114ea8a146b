/*
 * Schema metadata for the IPlayable interface: the type itself and the argument definitions its
 * selections reference (__stream_ops).
 */
package cz.garrolix.android.api_content.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

public class IPlayable {
  public companion object {
    public val __stream_ops: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("ops").build()

    public val type: InterfaceType = InterfaceType.Builder(name = "IPlayable").build()
  }
}
