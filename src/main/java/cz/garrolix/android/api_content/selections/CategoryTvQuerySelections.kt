/*
 * Declares, as Apollo compiled selection trees, which fields a category query for TV reads. The
 * root content field is picked by categoryId and carries its identity fields. Recommendable types
 * add recommendation metadata, and the content also gets a backdrop picture shaped by the
 * backgroundSize and backgroundStyle variables. subItems is read through the shared ContentList
 * fragment, and categories add displayAs. Leaf lists are declared before the lists that embed
 * them, since object properties initialize in order and an earlier parent would capture null. Only
 * __root is public.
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
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecommendationMeta

public object CategoryTvQuerySelections {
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
   * The backdrop field itself is nullable, but when a picture is present its url must be present
   * too.
   */
  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename lets the ContentList fragment be matched against possibleTypes while reading; every
   * other subItems field comes from the shared fragment selections.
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
   * backdrop receives one format input object assembled from two variables, size from
   * backgroundSize and style from backgroundStyle. subItems carries no limit or offset arguments
   * in this query. A ChannelEvent item matches the IRecommendation fragment and gets
   * recommendationMeta, while a Category matches only the Category fragment and gets displayAs.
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
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__backdrop_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("backgroundSize"), "style" to
          CompiledVariable("backgroundStyle"))).build()
    )).selections(__backdrop).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build(),
    CompiledFragment.Builder(
      typeCondition = "Category",
      possibleTypes = listOf("Category")
    ).selections(
      selections = __onCategory
    ).build()
  )

  /**
   * content is non-null and selected by the categoryId variable, so under GraphQL non-null rules a
   * null content nulls the whole data object instead of just this field.
   */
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
