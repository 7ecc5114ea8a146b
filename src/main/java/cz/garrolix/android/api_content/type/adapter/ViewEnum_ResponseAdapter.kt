/*
 * Reads a ViewEnum from its raw JSON string (unknown values become UNKNOWN__) and writes its
 * rawValue back.
 */
package cz.garrolix.android.api_content.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import cz.garrolix.android.api_content.type.ViewEnum

public object ViewEnum_ResponseAdapter : Adapter<ViewEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewEnum {
    val rawValue = reader.nextString()!!
    return ViewEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewEnum,
  ) {
    writer.value(value.rawValue)
  }
}
