/*
 * Writes ActionMutation's two variables into a request's JSON as string name/value pairs,
 * contentID first and then action.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import cz.garrolix.android.api_content.ActionMutation

object ActionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ActionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The caller must already have opened the enclosing JSON object, because this only emits names
    // and values inside it.
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
  }
}
