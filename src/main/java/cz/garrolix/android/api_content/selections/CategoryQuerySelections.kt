/*
 * The compiled field tree of CategoryQuery, matching its OPERATION_DOCUMENT.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.fragment.selections.CategoryContentListSelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query

/**
 * Builds the tree bottom-up: __subItems feeds __content, which feeds __root. Each list is declared
 * before the one that uses it because object properties initialize in declaration order.
 */
public object CategoryQuerySelections {
  /**
   * __typename is selected next to the spread so a reader can check the object's type against
   * possibleTypes. subItems is declared as ContentList, which is the spread's only possible type,
   * so the CategoryContentList fields apply to every subItems value.
   */
  private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "ContentList",
          possibleTypes = listOf("ContentList")
        ).selections(CategoryContentListSelections.__root)
        .build()
      )

  /**
   * Selects the content's id, title, subItems and type, in that order. No __typename is requested
   * at this level because no fragment here depends on it.
   */
  private val __content: List<CompiledSelection> = listOf(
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
        ).selections(__subItems)
        .build(),
        CompiledField.Builder(
          name = "type",
          type = GraphQLString.type.notNull()
        ).build()
      )

  /**
   * The content argument is bound to the operation variable categoryId. It is resolved only when
   * the tree is evaluated against the operation's variables, so the same tree serves any category
   * id.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "content",
          type = IContent.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(Query.__content_id).value(CompiledVariable("categoryId")).build()
        ))
        .selections(__content)
        .build()
      )
}
