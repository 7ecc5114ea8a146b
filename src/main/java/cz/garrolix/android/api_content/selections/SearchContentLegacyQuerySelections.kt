/*
 * The compiled field tree of SearchContentLegacyQuery, matching its OPERATION_DOCUMENT.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.fragment.selections.CategoryContentListLegacySelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.SearchCategory
import cz.garrolix.android.api_content.type.SearchContent

/**
 * Nests searchContent, then categories, then each category's subItems page. The lists are built
 * innermost first so each one exists before the list that embeds it.
 */
public object SearchContentLegacyQuerySelections {
  /**
   * __typename is sent with the spread so a reader can match the object against possibleTypes.
   * subItems is declared as ContentList, the spread's only possible type, so the
   * CategoryContentListLegacy fields apply whenever subItems is present.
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
   * Every category's subItems takes the same limit and offset variables. For example, limit 10 and
   * offset 20 go to each category alike, so pages cannot differ per category within one request.
   */
  private val __categories: List<CompiledSelection> = listOf(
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
        ).arguments(listOf(
          CompiledArgument.Builder(SearchCategory.__subItems_limit).value(CompiledVariable("limit")).build(),
          CompiledArgument.Builder(SearchCategory.__subItems_offset).value(CompiledVariable("offset")).build()
        ))
        .selections(__subItems)
        .build()
      )

  /**
   * Unlike SearchContentQuery's tree, this one also selects searchId. categories is
   * [SearchCategory]!: the list is required but its entries may be null, so a reader must expect
   * null elements.
   */
  private val __searchContent: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "searchId",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "categories",
          type = SearchCategory.type.list().notNull()
        ).selections(__categories)
        .build()
      )

  /**
   * searchContent takes three variables, searchId, suggestionId and text, each bound by name to
   * the operation's variables when the tree is evaluated.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "searchContent",
          type = SearchContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__searchContent_searchId).value(CompiledVariable("searchId")).build(),
          CompiledArgument.Builder(Query.__searchContent_suggestionId).value(CompiledVariable("suggestionId")).build(),
          CompiledArgument.Builder(Query.__searchContent_text).value(CompiledVariable("text")).build()
        ))
        .selections(__searchContent)
        .build()
      )
}
