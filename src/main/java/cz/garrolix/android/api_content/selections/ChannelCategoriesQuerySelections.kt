/*
 * The compiled field tree of ChannelCategoriesQuery, matching its OPERATION_DOCUMENT.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query

/**
 * Describes two nested levels of subItems under one fixed content: outer nodes with id and title,
 * then only the ids of each outer node's own nodes. The "1" suffix marks the inner level's lists,
 * which are declared first so they exist before the outer lists are built.
 */
public object ChannelCategoriesQuerySelections {
  /**
   * The inner nodes select id alone, so no title is read at this depth.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build()
      )

  private val __subItems1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "nodes",
          type = IContent.type.notNull().list().notNull()
        ).selections(__nodes1)
        .build()
      )

  private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "subItems",
          type = ContentList.type.notNull()
        ).selections(__subItems1)
        .build()
      )

  private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "nodes",
          type = IContent.type.notNull().list().notNull()
        ).selections(__nodes)
        .build()
      )

  /**
   * The root content contributes only its subItems, so neither its id nor its title is selected.
   */
  private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "subItems",
          type = ContentList.type.notNull()
        ).selections(__subItems)
        .build()
      )

  /**
   * The id argument is the literal "channelGroups" rather than a CompiledVariable, so this tree
   * needs no variables and always addresses the same content.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "content",
          type = IContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__content_id).value("channelGroups").build()
        ))
        .selections(__content)
        .build()
      )
}
