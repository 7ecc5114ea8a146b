/*
 * Writes the variables of the detail item basic query as JSON name and value pairs, taking each
 * value from the query object and converting it with the matching scalar adapter.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import cz.garrolix.android.api_content.DetailItemBasicQuery

/**
 * @see DetailItemBasicQuery
 */
object DetailItemBasicQuery_VariablesAdapter {
  /**
   * Only names and values are written, so the caller must already have opened the JSON object; the
   * nine entries always appear in the fixed order below.
   */
  fun serializeVariables(
    writer: JsonWriter,
    `value`: DetailItemBasicQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("posterSize")
    // posterSize, backdropSize and quality go out as JSON numbers via IntAdapter, while overrun
    // and includeMoreInfo become JSON booleans.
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
    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
    writer.name("includeMoreInfo")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeMoreInfo)
  }
}
