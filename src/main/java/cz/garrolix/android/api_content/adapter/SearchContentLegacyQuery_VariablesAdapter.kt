/*
 * Writes the variables of SearchContentLegacyQuery as JSON names and values, each through the
 * adapter of its declared type. Optional variables are written only when they are Optional.Present.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.garrolix.android.api_content.SearchContentLegacyQuery

/**
 * Serializes the fourteen SearchContentLegacyQuery variables in a fixed order into a JSON object
 * the caller has already opened. serializeVariables writes only names and values and never calls
 * beginObject or endObject. The ten required variables are written on every call, and offset,
 * limit, searchId and suggestionId are written only when set.
 */
public object SearchContentLegacyQuery_VariablesAdapter {
  @Suppress(
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
  )
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: SearchContentLegacyQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("timeFrom")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
    writer.name("timeTo")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
    writer.name("posterSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.posterSize)
    writer.name("backdropSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.backdropSize)
    writer.name("quality")
    IntAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("capabilities")
    StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("format")
    StringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("drmType")
    StringAdapter.toJson(writer, customScalarAdapters, value.drmType)
    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
    // Optional.Present(null) still writes the key with a JSON null, while Absent omits the key
    // entirely. For example, Optional.Present(40) writes "offset": 40, and
    // NullableIntAdapter.present() unwraps the Present before writing.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    // text is required and always written, even when every optional variable around it is absent.
    // Its position only affects key order in the output.
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    // searchId and suggestionId use the nullable string adapter wrapped by present().
    // Present("abc") writes "abc", Present(null) writes null, and Absent writes neither the key
    // nor a value.
    if (value.searchId is Optional.Present) {
      writer.name("searchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchId)
    }
    if (value.suggestionId is Optional.Present) {
      writer.name("suggestionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.suggestionId)
    }
  }
}
