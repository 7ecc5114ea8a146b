/*
 * Writes the variables of CategoriesMoreInfoLegacyQuery as JSON name and value pairs: every
 * required variable in a fixed order, then the optional limit. The function opens no object itself
 * and only writes names and values.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

import cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery

 object CategoriesMoreInfoLegacyQuery_VariablesAdapter {

    /**
     * Required variables are written unconditionally, each through the adapter for its declared
     * type; categoryIds goes out as a JSON array, so an empty list gives an empty array.
     */
    fun serializeVariables(writer: JsonWriter, value: cz.garrolix.android.api_content.CategoriesMoreInfoLegacyQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("categoryIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.categoryIds)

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

    writer.name("format")
    StringAdapter.toJson(writer, customScalarAdapters, value.format)

    writer.name("capabilities")
    StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)

    writer.name("drmType")
    StringAdapter.toJson(writer, customScalarAdapters, value.drmType)

    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)

    // The optional limit is only written when it was set
    if (value.limit is Optional.Present) {
      writer.name("limit")
        // Optional.Absent omits the key entirely, while Present(null) still writes limit as null
        // through the nullable adapter, and Present(20) writes limit as 20.
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)

    }
    }
 }
