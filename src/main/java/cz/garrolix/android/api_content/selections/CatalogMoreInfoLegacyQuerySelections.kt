/*
 * Describes the response shape of a catalog query: content is picked by the catalog variable, its
 * subItems list their nodes, and each node fetches one page of its own subItems. Selections are
 * declared innermost first because each list is referenced by the one after it, and object
 * properties initialize in order. Unlike the plain catalog selection, every node also reads view,
 * and the nested page is filled by the home-screen legacy content-list fragment.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.fragment.selections.CategoryContentListHomeScreenLegacySelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecommendationMeta
import cz.garrolix.android.api_content.type.ViewEnum

public object CatalogMoreInfoLegacyQuerySelections {
  /**
   * recommID is nullable, so a recommendation may carry meta without an ID.
   */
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
   * __typename is selected beside the fragment so it can be tested against possibleTypes; the
   * fragment's fields are read only when the type is ContentList.
   */
  private val __subItems1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    ).selections(CategoryContentListHomeScreenLegacySelections.__root).build()
  )

  private val __onCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayAs",
      type = GraphQLString.type
    ).build()
  )

  /**
   * A node's typename decides which fragments apply: a Category gains displayAs but no
   * recommendationMeta, since Category is not among the IRecommendation possible types, while a
   * VodEntry gets recommendationMeta and no displayAs. The nested subItems takes its limit from
   * the limit variable, but its offset is fixed at 0, so each node only ever returns its first
   * page.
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
    CompiledField.Builder(
      name = "view",
      type = ViewEnum.type.notNull()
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

  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  /**
   * This outer subItems passes no arguments, unlike the per-node one in __nodes.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build()
  )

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
