/*
 * Describes the compiled field tree of the menu query: the root menu with its items and
 * defaultItemId, where each item has an id, a title, optional content and an optional submenu. The
 * lists are built bottom-up, from __content through __items1 and __submenu to __items, __menu and
 * __root, so each property is initialized before the next one reads it. Only top-level items
 * select submenu. A submenu's own items use __items1, which has no submenu field, so the tree
 * stops at two levels.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Menu
import cz.garrolix.android.api_content.type.MenuItem
import cz.garrolix.android.api_content.type.ViewEnum

public object MenuQuerySelections {
  /**
   * Shared by both item levels: content is nullable on an item, but when present its id, type and
   * view are all required.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "view",
      type = ViewEnum.type.notNull()
    ).build()
  )

  private val __items1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = IContent.type
    ).selections(__content).build()
  )

  private val __submenu: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = MenuItem.type.notNull().list().notNull()
    ).selections(__items1).build(),
    CompiledField.Builder(
      name = "defaultItemId",
      type = GraphQLID.type
    ).build()
  )

  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = IContent.type
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "submenu",
      type = Menu.type
    ).selections(__submenu).build()
  )

  /**
   * defaultItemId is nullable at both levels, so a menu or a submenu may name no default item.
   */
  private val __menu: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = MenuItem.type.notNull().list().notNull()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "defaultItemId",
      type = GraphQLID.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "menu",
      type = Menu.type.notNull()
    ).selections(__menu).build()
  )
}
