/*
 * Converts the JSON response of ReelsButtonsQuery to and from its Kotlin model, with one Apollo
 * adapter per nested type. Parsing descends from Data to Content and SubItems, then through a list
 * of Node and each Node's OnChannel and Events. From there it reaches a list of Node1, each
 * Node1's OnChannelEvent and Action list, and each Action's Argument list. Every fromJson collects
 * the fields it knows by index, then rejects any required field that is absent; every toJson
 * writes the same names in a fixed order. Node and Node1 read __typename first and, when the type
 * matches, rewind the same object so an inline-fragment adapter can read its own fields from it.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import cz.garrolix.android.api_content.ReelsButtonsQuery

object ReelsButtonsQuery_ResponseAdapter {
  /**
   * Root adapter: a response without a content object fails in missingField instead of producing a
   * Data.
   */
  object Data : Adapter<ReelsButtonsQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * numbered branches of the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Data {
      var content: ReelsButtonsQuery.Content? = null
      // The loop ends as soon as selectName yields anything other than a listed index. A key that
      // appears twice overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (content == null) {
        missingField(reader, "content")
      }
      return ReelsButtonsQuery.Data(
        content = content
      )
    }

    /**
     * Writes only the name and value with no braces; for nested adapters the obj() wrapper
     * supplies the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Data) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<ReelsButtonsQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Content {
      var subItems: ReelsButtonsQuery.SubItems? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // subItems is read only through an obj() wrapper, which opens and closes the nested JSON
          // object around SubItems.fromJson.
          0 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (subItems == null) {
        missingField(reader, "subItems")
      }
      return ReelsButtonsQuery.Content(
        subItems = subItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Content) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItems : Adapter<ReelsButtonsQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.SubItems {
      var nodes: List<ReelsButtonsQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so Node.fromJson can rewind over it. An empty array
          // yields an empty list, which is not treated as missing.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (nodes == null) {
        missingField(reader, "nodes")
      }
      return ReelsButtonsQuery.SubItems(
        nodes = nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.SubItems) {
      writer.name("nodes")
      // Uses the same buffered element wrapper as parsing, so reading and writing see the same
      // structure.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<ReelsButtonsQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Node {
      var __typename: String? = null
      var onChannel: ReelsButtonsQuery.OnChannel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is captured in this first pass; the fragment fields are left for
          // OnChannel after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with IllegalStateException from check, not through
      // missingField.
      check(__typename != null) {
        "__typename was not found"
      }
      // For example, __typename "Channel" matches, so the object is read again and OnChannel fills
      // id and events. Any other type, such as "Vod", leaves onChannel null and those fields
      // unread.
      if (possibleTypes("Channel").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the current object. This depends on the obj(true) buffering
        // applied by SubItems.
        reader.rewind()
        onChannel = OnChannel.fromJson(reader, customScalarAdapters)
      }
      return ReelsButtonsQuery.Node(
        __typename = __typename,
        onChannel = onChannel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go flat into the same object right after __typename, the shape fromJson
      // expects. A null onChannel adds nothing.
      value.onChannel?.let { OnChannel.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnChannel : Adapter<ReelsButtonsQuery.OnChannel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "events")

    /**
     * Runs on an object that Node has already rewound, so __typename passes by again but only id
     * and events are kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.OnChannel {
      var id: String? = null
      var events: ReelsButtonsQuery.Events? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and events are required once the type is Channel; either one missing stops
      // parsing.
      if (id == null) {
        missingField(reader, "id")
      }
      if (events == null) {
        missingField(reader, "events")
      }
      return ReelsButtonsQuery.OnChannel(
        id = id,
        events = events
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.OnChannel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  object Events : Adapter<ReelsButtonsQuery.Events> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Events {
      var nodes: List<ReelsButtonsQuery.Node1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered for the same reason as the Node list: Node1.fromJson rewinds each element.
          0 -> nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (nodes == null) {
        missingField(reader, "nodes")
      }
      return ReelsButtonsQuery.Events(
        nodes = nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Events) {
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node1 : Adapter<ReelsButtonsQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "actions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Node1 {
      var __typename: String? = null
      var actions: List<ReelsButtonsQuery.Action>? = null
      var onChannelEvent: ReelsButtonsQuery.OnChannelEvent? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Action elements are not buffered, since Action.fromJson never rewinds.
          1 -> actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // For "ChannelEvent" the object is re-read and OnChannelEvent takes start. For other types
      // onChannelEvent stays null, while actions are still required.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }
      // This check runs after the fragment pass, so a ChannelEvent lacking both start and actions
      // reports start first.
      if (actions == null) {
        missingField(reader, "actions")
      }
      return ReelsButtonsQuery.Node1(
        __typename = __typename,
        actions = actions,
        onChannelEvent = onChannelEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters, value.actions)
      // start is written into the same object as __typename and actions, but only when the
      // fragment was present.
      value.onChannelEvent?.let { OnChannelEvent.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnChannelEvent : Adapter<ReelsButtonsQuery.OnChannelEvent> {
    val RESPONSE_NAMES: List<String> = listOf("start")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.OnChannelEvent {
      var start: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read as a Double, so a JSON number 12 becomes 12.0 and is written back as a double.
          0 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // start is required only inside the ChannelEvent fragment; other Node1 types never reach
      // this adapter.
      if (start == null) {
        missingField(reader, "start")
      }
      return ReelsButtonsQuery.OnChannelEvent(
        start = start
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.OnChannelEvent) {
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
    }
  }

  object Action : Adapter<ReelsButtonsQuery.Action> {
    val RESPONSE_NAMES: List<String> = listOf("id", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Action {
      var id: String? = null
      var type: String? = null
      var arguments: List<ReelsButtonsQuery.Argument>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each argument is a plain object with no type check, so obj() is used without
          // buffering.
          2 -> arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (type == null) {
        missingField(reader, "type")
      }
      // All three Action fields are required, and they are checked in list order, so a missing id
      // is reported before a missing type.
      if (arguments == null) {
        missingField(reader, "arguments")
      }
      return ReelsButtonsQuery.Action(
        id = id,
        type = type,
        arguments = arguments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Action) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  object Argument : Adapter<ReelsButtonsQuery.Argument> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReelsButtonsQuery.Argument {
      var name: String? = null
      var `value`: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // value is always read as a String, whatever the action type.
          1 -> `value` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (name == null) {
        missingField(reader, "name")
      }
      // Like name, value must be present; a JSON null reaching StringAdapter is not turned into an
      // empty string here.
      if (`value` == null) {
        missingField(reader, "value")
      }
      return ReelsButtonsQuery.Argument(
        name = name,
        value = `value`
      )
    }

    /**
     * Writes name and then value, mirroring RESPONSE_NAMES; the obj() wrapper in Action supplies
     * the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReelsButtonsQuery.Argument) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
