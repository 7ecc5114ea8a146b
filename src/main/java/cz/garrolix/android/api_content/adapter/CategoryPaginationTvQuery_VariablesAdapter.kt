/*
 * Writes the variables of a CategoryPaginationTvQuery into a JSON object the caller has already
 * opened, as name/value pairs. The ten required variables are always written, in a fixed order,
 * each through the adapter for its scalar type. offset and limit are Optional and written only
 * when present, so paging parameters can be left out of the request.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.garrolix.android.api_content.CategoryPaginationTvQuery

object CategoryPaginationTvQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CategoryPaginationTvQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // categoryId is non-nullable and written with StringAdapter, so the key is always present.
    writer.name("categoryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)

    writer.name("timeFrom")
    // The time bounds are written as JSON numbers through DoubleAdapter.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)

    writer.name("timeTo")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)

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

    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)

    // Optional.Absent leaves out the offset key entirely; Present(null) still writes the key with
    // an explicit null, because present() unwraps the Optional and NullableIntAdapter accepts
    // null.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }

    // limit follows the same rule; for example, Present(10) writes "limit": 10, while Absent
    // writes nothing.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
