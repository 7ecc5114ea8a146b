/*
 * Describes the response shape of the catalog query: content chosen by the catalog variable, the
 * nodes of its subItems, and one page of nested subItems for each node. It matches the legacy
 * more-info catalog selection except that nodes do not read view and the nested page uses the
 * standard content-list fragment. Lists are declared innermost first, since each is read while the
 * next is initialized.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.fragment.selections.CategoryContentListSelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecommendationMeta

public object CatalogQuerySelections {
  private val __recommendationMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommID",
      type = GraphQLID.type
    ).build()
  )

  private val __onIRecommendation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommendationMeta",
      type = RecommendationMeta.type.notNull()
    ).selections(__recommendationMeta).build()
  )

  /**
   * The ContentList fragment applies only when the returned __typename is ContentList, which is
   * why __typename is selected next to it.
   */
  private val __subItems1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    ).selections(CategoryContentListSelections.__root).build()
  )

  private val __onCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayAs",
      type = GraphQLString.type
    ).build()
  )

  /**
   * For each node, id, type and title are required; recommendationMeta is read only for the seven
   * listed recommendation types and displayAs only for Category. With limit set to 10, each node
   * requests items 0 through 9 of its subItems, because offset is the literal 0.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecommendation",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording",
          "RecommendedContent", "VodEntry")
    ).selections(__onIRecommendation).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__subItems_limit
      ).value(
        CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        IContent.__subItems_offset
      ).value(
        0
      ).build()
    )).selections(__subItems1).build(),
    CompiledFragment.Builder(
      typeCondition = "Category",
      possibleTypes = listOf("Category")
    ).selections(__onCategory).build()
  )

  /**
   * nodes is a non-null list of non-null IContent items, so an empty catalog must come back as an
   * empty list rather than null.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build()
  )

  /**
   * The catalog variable fills the content id argument; it is the only argument outside the nested
   * subItems.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__content_id
      ).value(
        CompiledVariable("catalog")
      ).build()
    )).selections(__content).build()
  )
}
