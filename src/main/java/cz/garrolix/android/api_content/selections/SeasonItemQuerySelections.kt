/*
 * The compiled field tree of SeasonItemQuery, matching its OPERATION_DOCUMENT.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.fragment.selections.EpisodeContentListDetailSelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.ShowMeta

/**
 * Selects one content by id: its show metadata when its type is a show, and its subItems through
 * EpisodeContentListDetail. Unlike the search trees, subItems here takes no limit or offset.
 */
public object SeasonItemQuerySelections {
  /**
   * shortTitle is nullable, so a show may have no short title even though showMeta is required.
   */
  private val __showMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "shortTitle",
          type = GraphQLString.type
        ).build()
      )

  /**
   * Reached only through the IShow spread in __content, so showMeta is read only for the five show
   * types listed there.
   */
  private val __onIShow: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "showMeta",
          type = ShowMeta.type.notNull()
        ).selections(__showMeta)
        .build()
      )

  /**
   * The detail fragment's fields apply to every subItems value, because the spread's only possible
   * type, ContentList, is also the field's declared type.
   */
  private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ContentList",
          possibleTypes = listOf("ContentList")
        ).selections(EpisodeContentListDetailSelections.__root)
        .build()
      )

  /**
   * __typename lets a reader test the IShow spread. Its five possible types include ChannelEvent
   * and VodEntry but not Channel, so for a content whose __typename is Channel, showMeta is not
   * read.
   */
  private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "IShow",
          possibleTypes = listOf("ChannelEvent", "PvrRecording", "PvrBundle", "ContentShow", "VodEntry")
        ).selections(__onIShow)
        .build(),
        CompiledField.Builder(
          name = "subItems",
          type = ContentList.type.notNull()
        ).selections(__subItems)
        .build()
      )

  /**
   * The id argument is bound to the operation variable id and resolved when the tree is evaluated
   * against the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "content",
          type = IContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__content_id).value(CompiledVariable("id")).build()
        ))
        .selections(__content)
        .build()
      )
}
