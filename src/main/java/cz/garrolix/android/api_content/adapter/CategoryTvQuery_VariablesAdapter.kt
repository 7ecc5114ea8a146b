/*
 * Writes the CategoryTvQuery variables as named JSON values, each through the adapter for its
 * declared type. The enclosing object is opened and closed by the caller, because no beginObject
 * or endObject is written here.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import cz.garrolix.android.api_content.CategoryTvQuery
import cz.garrolix.android.api_content.type.adapter.PictureStyleEnum_ResponseAdapter

object CategoryTvQuery_VariablesAdapter {
  /**
   * All twelve variables are written in this fixed order on every call. withDefaultValues is not
   * consulted, so defaults are never treated differently.
   */
  fun serializeVariables(writer: JsonWriter, value: CategoryTvQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("categoryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)

    writer.name("timeFrom")
    // timeFrom and timeTo are sent as JSON numbers through DoubleAdapter.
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

    writer.name("backgroundSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.backgroundSize)

    writer.name("backgroundStyle")
    // The enum variable uses the generated PictureStyleEnum adapter, which writes its value as a
    // string.
    PictureStyleEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.backgroundStyle)
  }
}
