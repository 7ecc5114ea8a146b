/*
 * Converts the JSON response of MenuQuery into its Data classes and back, one adapter object per
 * selection level. fromJson reads the fields listed in RESPONSE_NAMES and calls missingField for any
 * required one that is absent.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.MenuQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * The menu tree nests as follows: Data holds one Menu, which holds a list of Item. Each Item has
 * an optional Content and an optional Submenu, and a Submenu holds a list of Item1. Item1 selects
 * no submenu, so the tree stops at two levels.
 */
public object MenuQuery_ResponseAdapter {
  public object Data : Adapter<MenuQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("menu")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Data {
      var _menu: MenuQuery.Menu? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nothing in this response rewinds, so every object is read through obj() without
          // buffering.
          0 -> _menu = Menu.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MenuQuery.Data(
        menu = _menu ?: missingField(reader, "menu")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Data,
    ) {
      writer.name("menu")
      Menu.obj().toJson(writer, customScalarAdapters, value.menu)
    }
  }

  public object Menu : Adapter<MenuQuery.Menu> {
    public val RESPONSE_NAMES: List<String> = listOf("items", "defaultItemId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Menu {
      var _items: List<MenuQuery.Item>? = null
      var _defaultItemId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null. Because _defaultItemId is passed on
          // unchecked, an absent value and a null value both end as null rather than an error.
          1 -> _defaultItemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // items is the only required field of Menu; an empty array is accepted as an empty list.
      return MenuQuery.Menu(
        items = _items ?: missingField(reader, "items"),
        defaultItemId = _defaultItemId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Menu,
    ) {
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)

      writer.name("defaultItemId")
      // A null defaultItemId is written as an explicit JSON null rather than omitted. A round trip
      // therefore turns an absent field into "defaultItemId": null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultItemId)
    }
  }

  public object Item : Adapter<MenuQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "content", "submenu")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Item {
      var _id: String? = null
      var _title: String? = null
      var _content: MenuQuery.Content? = null
      var _submenu: MenuQuery.Submenu? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Content, and an object value is read by
          // Content.obj(). An absent content also stays null, since no missingField check follows.
          2 -> _content = Content.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _submenu = Submenu.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and title are required. An item with just an id and a title builds with content
      // and submenu both null.
      return MenuQuery.Item(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        content = _content,
        submenu = _submenu
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Item,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("content")
      Content.obj().nullable().toJson(writer, customScalarAdapters, value.content)

      writer.name("submenu")
      // Null content or submenu values are written as explicit JSON nulls, keeping all four names
      // in every item.
      Submenu.obj().nullable().toJson(writer, customScalarAdapters, value.submenu)
    }
  }

  public object Content : Adapter<MenuQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "view")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Content {
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is converted through ViewEnum_ResponseAdapter, and the result must be non-null to
          // pass the missingField check below.
          2 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three Content fields are required, so a content object missing any one fails the whole
      // response, not just this item.
      return MenuQuery.Content(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Content,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("view")
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
    }
  }

  /**
   * Submenu repeats Menu's shape of required items and optional defaultItemId, but its items are
   * Item1.
   */
  public object Submenu : Adapter<MenuQuery.Submenu> {
    public val RESPONSE_NAMES: List<String> = listOf("items", "defaultItemId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Submenu {
      var _items: List<MenuQuery.Item1>? = null
      var _defaultItemId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is read with Item1.obj(), whose RESPONSE_NAMES has no "submenu". A
          // submenu field inside these items is passed over by selectName and never stored.
          0 -> _items = Item1.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _defaultItemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MenuQuery.Submenu(
        items = _items ?: missingField(reader, "items"),
        defaultItemId = _defaultItemId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Submenu,
    ) {
      writer.name("items")
      Item1.obj().list().toJson(writer, customScalarAdapters, value.items)

      writer.name("defaultItemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultItemId)
    }
  }

  public object Item1 : Adapter<MenuQuery.Item1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Item1 {
      var _id: String? = null
      var _title: String? = null
      var _content: MenuQuery.Content1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _content = Content1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An Item1 without content is valid. Only a missing id or title raises missingField.
      return MenuQuery.Item1(
        id = _id ?: missingField(reader, "id"),
        title = _title ?: missingField(reader, "title"),
        content = _content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Item1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("content")
      Content1.obj().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Content1 has the same fields and rules as Content but is a separate result type for submenu
   * items. A change to one must be made to the other as well.
   */
  public object Content1 : Adapter<MenuQuery.Content1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "view")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuQuery.Content1 {
      var _id: String? = null
      var _type: String? = null
      var _view: ViewEnum? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MenuQuery.Content1(
        id = _id ?: missingField(reader, "id"),
        type = _type ?: missingField(reader, "type"),
        view = _view ?: missingField(reader, "view")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MenuQuery.Content1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("view")
      // The view is written through the same enum adapter that reads it, so the read and write
      // conversions stay in one place.
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
    }
  }
}
