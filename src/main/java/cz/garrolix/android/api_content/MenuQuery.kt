/*
 * Describes a GraphQL query with no variables to Apollo: its id, text and name, how its response
 * is parsed, and Data classes that mirror the selection set. serializeVariables writes nothing,
 * and equals and hashCode look only at the class, so any two MenuQuery instances stand for the
 * same request. ApiContent.getMenu runs it, writes the Data back to JSON through adapter(), and
 * then lets Moshi read the "menu" field.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.adapter.MenuQuery_ResponseAdapter
import cz.garrolix.android.api_content.selections.MenuQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * The home screen's menu: its items (catalogs) with the content each opens, one level of submenu,
 * and the item shown first.
 */
class MenuQuery : Query<MenuQuery.Data> {
  /**
   * With no variables there is nothing else to compare; hashCode below keeps the equals contract
   * by hashing the class alone.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the field-level adapter so that the braces of the enclosing JSON object are read
   * and written too.
   */
  override fun adapter(): Adapter<Data> = MenuQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(selections = MenuQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
  }

  data class Data(
    val menu: Menu,
  ) : Query.Data

  data class Menu(
    val items: List<Item>,
    val defaultItemId: String?,
  )

  data class Item(
    val id: String,
    val title: String,
    val content: Content?,
    val submenu: Submenu?,
  )

  data class Content(
    val id: String,
    val type: String,
    val view: ViewEnum,
  )

  data class Submenu(
    val items: List<Item1>,
    val defaultItemId: String?,
  )

  /**
   * The submenu level selects no submenu of its own, so the Data holds at most two levels of
   * items.
   */
  data class Item1(
    val id: String,
    val title: String,
    val content: Content1?,
  )

  data class Content1(
    val id: String,
    val type: String,
    val view: ViewEnum,
  )

  companion object {
    const val OPERATION_ID: String = "b4322d20054ea9b26b6bdadf6525a308fb37e938dbf169af5f6c4da4c7619254"
    const val OPERATION_NAME: String = "Menu"

    /**
     * Field names here must match the Data classes and the response adapter; a field added to this
     * text needs both of them changed as well.
     */
    val OPERATION_DOCUMENT: String = "query Menu { menu { items { id title content { id type view } submenu { items { id title content { id type view } } defaultItemId } } defaultItemId } }"
  }
}
