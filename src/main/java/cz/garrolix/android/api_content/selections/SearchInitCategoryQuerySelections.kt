/*
 * The compiled field tree of SearchInitCategoryQuery, matching its OPERATION_DOCUMENT.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.fragment.selections.CategoryContentListLegacySelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecommendationMeta

/**
 * Selects one content by the categoryType variable: its id and title, recommendation data when its
 * type allows it, and a page of its subItems. The lists are declared innermost first so each one
 * exists before the list that uses it.
 */
public object SearchInitCategoryQuerySelections {
  /**
   * recommID is nullable, so recommendationMeta can arrive without one even though
   * recommendationMeta itself is required.
   */
  private val __recommendationMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "recommID",
          type = GraphQLID.type
        ).build()
      )

  /**
   * Applied only through the IRecommendation spread below, so objects outside its possible types
   * never carry recommendationMeta in this tree.
   */
  private val __onIRecommendation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "recommendationMeta",
          type = RecommendationMeta.type.notNull()
        ).selections(__recommendationMeta)
        .build()
      )

  /**
   * The subItems page spreads CategoryContentListLegacy, the same fragment the legacy search tree
   * uses, so both read category pages with the same fields.
   */
  private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ContentList",
          possibleTypes = listOf("ContentList")
        ).selections(CategoryContentListLegacySelections.__root)
        .build()
      )

  /**
   * __typename decides the IRecommendation spread. A content whose __typename is Channel, one of
   * the seven possible types, has recommendationMeta read; any typename outside those seven skips
   * it. The limit and offset arguments on subItems use IContent's argument definitions, because
   * here subItems sits on IContent rather than on SearchCategory.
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
          name = "title",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "IRecommendation",
          possibleTypes = listOf("Channel", "ChannelEvent", "PvrRecording", "PvrBundle", "ContentShow", "VodEntry", "RecommendedContent")
        ).selections(__onIRecommendation)
        .build(),
        CompiledField.Builder(
          name = "subItems",
          type = ContentList.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(IContent.__subItems_limit).value(CompiledVariable("limit")).build(),
          CompiledArgument.Builder(IContent.__subItems_offset).value(CompiledVariable("offset")).build()
        ))
        .selections(__subItems)
        .build()
      )

  /**
   * The content id comes from the variable categoryType, so the content looked up is whatever id
   * that variable holds at evaluation time.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "content",
          type = IContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__content_id).value(CompiledVariable("categoryType")).build()
        ))
        .selections(__content)
        .build()
      )
}
