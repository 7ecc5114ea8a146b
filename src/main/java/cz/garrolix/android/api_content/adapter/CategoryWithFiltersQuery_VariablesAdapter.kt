/*
 * Writes the variables of CategoryWithFiltersQuery as JSON names and values, each through the
 * adapter of its declared type. Optional variables are written only when they are Optional.Present.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.garrolix.android.api_content.CategoryWithFiltersQuery
import cz.garrolix.android.api_content.type.adapter.PictureStyleEnum_ResponseAdapter

/**
 * Six required variables, none of them Optional, so each one is always written.
 */
public object CategoryWithFiltersQuery_VariablesAdapter {
  @Suppress(
    "UNUSED_PARAMETER",
    "UNUSED_VARIABLE",
  )
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CategoryWithFiltersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("isMobile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMobile)
    writer.name("contentID")
    // The name contentID, with its capital ID, is written exactly as it stands and must match the
    // variable's name in the query text.
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("itemImageSize")
    // The three image sizes are sent as separate Int variables, each through IntAdapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.itemImageSize)
    writer.name("imageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.imageSize)
    writer.name("backgroundSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.backgroundSize)
    writer.name("backgroundStyle")
    // backgroundStyle is an enum and goes through the enum's response adapter, which also serves
    // for variables and writes the enum's string value.
    PictureStyleEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.backgroundStyle)
  }
}
