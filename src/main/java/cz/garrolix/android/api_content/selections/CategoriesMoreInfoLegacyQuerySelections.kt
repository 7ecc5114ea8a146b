/*
 * Describes the response shape of a query that loads several categories at once, using the
 * categoryIds variable through contentList rather than a single content root. Each returned item
 * carries the same node fields as the catalog selections, minus view, plus one page of its
 * subItems filled by the home-screen legacy content-list fragment. Lists are declared innermost
 * first because each is referenced while the next is built.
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

public object CategoriesMoreInfoLegacyQuerySelections {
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
   * Here __subItems holds the nested page itself; this tree has no outer subItems level, so no
   * suffix is needed to tell the two apart.
   */
  private val __subItems: List<CompiledSelection> = listOf(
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
   * Every item needs id, type and title. An item whose __typename is ContentShow reads
   * recommendationMeta, one that is Category reads displayAs, and one whose type is in neither
   * list reads only the common fields and its subItems. The nested page starts at offset 0 and
   * holds at most limit entries.
   */
  private val __contentList: List<CompiledSelection> = listOf(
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
    )).selections(__subItems).build(),
    CompiledFragment.Builder(
      typeCondition = "Category",
      possibleTypes = listOf("Category")
    ).selections(__onCategory).build()
  )

  /**
   * The whole categoryIds variable is passed as the ids argument, and the result is a non-null
   * list of non-null items.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentList",
      type = IContent.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__contentList_ids
      ).value(
        CompiledVariable("categoryIds")
      ).build()
    )).selections(__contentList).build()
  )
}
