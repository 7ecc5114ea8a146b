/*
 * Describes the selections for a query that reads one content node by a fixed ID and lists its
 * sub-items. Each sub-item's fields come from a shared ContentList fragment, so changes to that
 * fragment change this query's result shape too.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.fragment.selections.VodCategoryContentListSelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query

public object VodCategoriesQuerySelections {
  /**
   * __typename lets the runtime check each sub-item's concrete type. The fragment's fields are
   * applied only when that type is ContentList.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentList",
      possibleTypes = listOf("ContentList")
    )
    .selections(VodCategoryContentListSelections.__root)
    .build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    )
    .selections(__subItems)
    .build()
  )

  /**
   * The content ID argument is always the literal "vod", so this query never reads any other
   * content node.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(Query.__content_id).value("vod").build()
      )
    )
    .selections(__content)
    .build()
  )
}
