/*
 * Maps the JSON of the detail item actions query onto typed objects and back: Data holds content,
 * content holds a list of actions, and every action holds a list of name and value arguments. Each
 * fromJson accepts its fields in any order, identified by index into its RESPONSE_NAMES, and
 * refuses to build an object while any listed field is still missing. Each toJson writes the
 * fields back in list order, with the object braces added by the obj() wrapper around it.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.DetailItemActionsQuery


/**
 * @see DetailItemActionsQuery.Data
 */
object DetailItemActionsQuery_ResponseAdapter {
  /**
   * @see DetailItemActionsQuery.Action
   */
  object Action : Adapter<DetailItemActionsQuery.Action> {
    /**
     * The when branches in fromJson use these indices, 0 for id through 3 for arguments, so
     * reordering this list requires reordering the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemActionsQuery.Action {
      var _id: String? = null
      var _title: String? = null
      var _type: String? = null
      var _arguments: List<DetailItemActionsQuery.Argument>? = null
      // For {"type":"play","arguments":[],"id":"a","title":"T"} selectName returns 2, 3, 0, 1 and
      // all four variables end up set; the empty arguments list is accepted because only a null
      // list fails below.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      // The four checks run in list order and the first missing field ends the read, so an action
      // lacking both title and type is reported as missing title.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_title == null) {
        missingField(reader, "title")
      }
      if (_type == null) {
        missingField(reader, "type")
      }
      if (_arguments == null) {
        missingField(reader, "arguments")
      }
      return DetailItemActionsQuery.Action(
        id = _id,
        title = _title,
        type = _type,
        arguments = _arguments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemActionsQuery.Action
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("arguments")
      // Each argument is written through Argument's adapter inside a JSON array, keeping the name
      // and value pairs in their list order.
      Argument.obj().list().toJson(writer, customScalarAdapters,
          value.arguments)
    }
  }

  /**
   * @see DetailItemActionsQuery.Argument
   */
  object Argument : Adapter<DetailItemActionsQuery.Argument> {
    /**
     * Both name and value are read as plain strings, and neither may be absent, since the checks
     * after the loop reject a missing one.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemActionsQuery.Argument {
      var _name: String? = null
      var _value: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_name == null) {
        missingField(reader, "name")
      }
      if (_value == null) {
        missingField(reader, "value")
      }
      return DetailItemActionsQuery.Argument(
        name = _name,
        value = _value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemActionsQuery.Argument
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * @see DetailItemActionsQuery.Content
   */
  object Content : Adapter<DetailItemActionsQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("actions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemActionsQuery.Content {
      var _actions: List<DetailItemActionsQuery.Action>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A single malformed action or argument anywhere in the array makes this call fail, so
          // no partial action list reaches Content.
          0 -> _actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_actions == null) {
        missingField(reader, "actions")
      }
      return DetailItemActionsQuery.Content(
        actions = _actions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemActionsQuery.Content
    ) {
      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters,
          value.actions)
    }
  }

  /**
   * @see DetailItemActionsQuery.Data
   */
  object Data : Adapter<DetailItemActionsQuery.Data> {
    /**
     * This is the top of the response tree; reading starts here and descends through Content,
     * Action and Argument.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemActionsQuery.Data {
      var _content: DetailItemActionsQuery.Content? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else ->  break
        }
      }
      if (_content == null) {
        missingField(reader, "content")
      }
      return DetailItemActionsQuery.Data(
        content = _content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemActionsQuery.Data
    ) {
      // Writes only the content key; the nested actions and their arguments are emitted by the
      // Content, Action and Argument adapters in turn.
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }
}
