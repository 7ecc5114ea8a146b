/*
 * Writes the variables of EpisodeItemsQuery as JSON names and values, each through the adapter of
 * its declared type. Optional variables are written only when they are Optional.Present.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.garrolix.android.api_content.EpisodeItemsQuery

public object EpisodeItemsQuery_VariablesAdapter {
  @Suppress(
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
  )
  /**
   * Writes eight variables in a fixed order (id, posterSize, backdropSize, quality, format,
   * capabilities, drmType, overrun), each one unconditionally through the non-null adapter for its
   * type. withDefaultValues is never read. No object is begun or ended here, so the writer must
   * already be inside one.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: EpisodeItemsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("posterSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.posterSize)
    writer.name("backdropSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.backdropSize)
    writer.name("quality")
    IntAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("format")
    StringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("capabilities")
    StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("drmType")
    StringAdapter.toJson(writer, customScalarAdapters, value.drmType)
    // overrun is the only Boolean variable. quality and the two sizes go through IntAdapter, and
    // the remaining values go through StringAdapter.
    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
  }
}
