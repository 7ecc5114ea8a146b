/*
 * Converts the JSON response of ActionMutation into its Data classes and back, one adapter object
 * per selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField
 * for any required one that is absent; polymorphic objects are buffered so that inline fragments
 * and fragment spreads can rewind and read the same object again.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.ActionMutation

/**
 * Holds one Adapter object per nesting level of the mutation's result: Data, DoAction, Action and
 * Argument. Each level calls the next one for its child objects.
 */
public object ActionMutation_ResponseAdapter {
  public object Data : Adapter<ActionMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("doAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionMutation.Data {
      var _doAction: ActionMutation.DoAction? = null

      while (true) {
        // selectName returns the index of the next known name and skips unknown ones. It returns
        // -1 once the object has no more names, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _doAction = DoAction.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a response without doAction fails the whole parse instead of
      // giving a partial Data.
      return ActionMutation.Data(
        doAction = _doAction ?: missingField(reader, "doAction")
      )
    }

    /**
     * Writes only the fields inside the object; the braces come from the obj() wrapper of whoever
     * calls it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActionMutation.Data,
    ) {
      writer.name("doAction")
      DoAction.obj().toJson(writer, customScalarAdapters, value.doAction)
    }
  }

  public object DoAction : Adapter<ActionMutation.DoAction> {
    /**
     * A name's index in this list is its case number in fromJson below, so reordering one without
     * the other reads values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success", "action", "invalidated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionMutation.DoAction {
      var _success: Boolean? = null
      var _action: ActionMutation.Action? = null
      var _invalidated: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _action = Action.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and passes each element through StringAdapter.
          2 -> _invalidated = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, so any absent name ends in missingField.
      return ActionMutation.DoAction(
        success = _success ?: missingField(reader, "success"),
        action = _action ?: missingField(reader, "action"),
        invalidated = _invalidated ?: missingField(reader, "invalidated")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActionMutation.DoAction,
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("action")
      // Action.obj() writes the nested object's braces around the fields that Action.toJson
      // writes.
      Action.obj().toJson(writer, customScalarAdapters, value.action)

      writer.name("invalidated")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.invalidated)
    }
  }

  public object Action : Adapter<ActionMutation.Action> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "arguments", "validTo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionMutation.Action {
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      var _arguments: List<ActionMutation.Argument>? = null
      // validTo is the only field at this level that may stay null.
      var _validTo: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is an object, so Argument needs obj() before list().
          3 -> _arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter accepts a JSON null, and validTo gets no missingField check
          // below, so an absent validTo and a null one both give null.
          4 -> _validTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActionMutation.Action(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        type = _type ?: missingField(reader, "type"),
        arguments = _arguments ?: missingField(reader, "arguments"),
        validTo = _validTo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActionMutation.Action,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters, value.arguments)

      writer.name("validTo")
      // A null validTo is still written as the name followed by a JSON null; it is not left out.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.validTo)
    }
  }

  /**
   * Arguments arrive as name and value string pairs, and both parts are required.
   */
  public object Argument : Adapter<ActionMutation.Argument> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionMutation.Argument {
      var _name: String? = null
      var _value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActionMutation.Argument(
        name = _name ?: missingField(reader, "name"),
        `value` = _value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActionMutation.Argument,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }
}
