/*
 * Declares, as Apollo compiled selection trees, which fields a paginated category query reads. The
 * root content field is picked by the categoryId variable and carries its identity fields.
 * Recommendable types add recommendation metadata, categories add displayAs, and subItems returns
 * one page bounded by the limit and offset variables. The private lists are leaf selections that
 * their parents embed, and __root is the only entry point. Object properties initialize top to
 * bottom, so each list must be declared before the list that embeds it, or the parent would
 * capture null.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.fragment.selections.CategoryContentListHomeScreenLegacySelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecommendationMeta

public object CategoryPaginationTvQuerySelections {
  /**
   * recommID is nullable, so an item can carry a non-null recommendationMeta that has no ID.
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
   * __typename is requested beside the fragment so the ContentList branch can be matched against
   * possibleTypes when the response is read; the page fields themselves come from the shared
   * fragment selections.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    ).selections(
      selections = CategoryContentListHomeScreenLegacySelections.__root
    ).build()
  )

  private val __onCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayAs",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fragments apply only when the item's __typename is in possibleTypes: a Channel gets
   * recommendationMeta but not displayAs, while a Category gets displayAs and no
   * recommendationMeta. limit and offset feed subItems directly, so limit 20 with offset 40 asks
   * for items 41 to 60, the third page of 20.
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
    ).selections(
      selections = __onIRecommendation
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__subItems_limit
      ).value(CompiledVariable("limit")).build(),
      CompiledArgument.Builder(
        IContent.__subItems_offset
      ).value(CompiledVariable("offset")).build()
    )).selections(__subItems).build(),
    CompiledFragment.Builder(
      typeCondition = "Category",
      possibleTypes = listOf("Category")
    ).selections(
      selections = __onCategory
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__content_id
      ).value(CompiledVariable("categoryId")).build()
    )).selections(__content).build()
  )
}
