/*
 * Declares the field tree of a query that loads content by `id` and reads its sub-items two levels
 * deep. Each first-level node gives its id and its own `subItems`. When that nested value is a
 * `ContentList`, its fields come from the shared `EpisodeContentListDetailSelections` fragment
 * selections.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import cz.garrolix.android.api_content.fragment.selections.EpisodeContentListDetailSelections
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query

object EpisodeItemsQuerySelections {
    /**
     * The nested fields are not defined here but taken from
     * `EpisodeContentListDetailSelections.__root`. Any change to that object also changes the
     * shape of this query's response.
     */
    private val __subItems1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ContentList",
            possibleTypes = listOf("ContentList")
        ).selections(EpisodeContentListDetailSelections.__root).build()
    )

    /**
     * Each node selects its id beside its nested `subItems`, so every nested list can be tied to
     * the node it belongs to.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "subItems",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__subItems1).build()
    )

    private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes).build()
    )

    private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "subItems",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__subItems).build()
    )

    /**
     * Only the root id is variable. Neither `subItems` level passes `limit` or `offset` arguments.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "content",
            type = CompiledNotNullType(IContent.type)
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__content_id).value(CompiledVariable("id")).build()
        )).selections(__content).build()
    )
}
