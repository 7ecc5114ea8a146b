/*
 * The compiled field tree of the VodCategoryContentList fragment, matching its text in the
 * operation documents.
 */
package cz.garrolix.android.api_content.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent

/**
 * __root is the selection set for the fragment spread: a required list of required IContent nodes,
 * each with a required id and title, the same two keys that Node's adapter reads. __nodes is
 * declared first so it is initialized before __root uses it.
 */
public object VodCategoryContentListSelections {
  private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "title",
          type = GraphQLString.type.notNull()
        ).build()
      )

  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "nodes",
          type = IContent.type.notNull().list().notNull()
        ).selections(__nodes)
        .build()
      )
}
