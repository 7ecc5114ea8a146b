/*
 * Declares the field tree of a query for one fixed content node whose sub-items are read as
 * channels. For each node it reads the id, title, optional description and an optional poster. The
 * poster size comes from the `posterSize` variable and its style is fixed to `MONO`. Leaf lists
 * are declared before the lists that use them, because Kotlin object properties initialize in
 * order.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query

object FavoriteChannelsQuerySelections {
    /**
     * `url` is required inside the poster, but `poster` itself is nullable. A node may have no
     * poster at all, while a poster that is present always has a URL.
     */
    private val __poster: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "url",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * `id` and `title` are required, while `description` and `poster` may be null. The poster
     * argument merges the `posterSize` variable with the constant style `MONO`, so different sizes
     * are cached as separate poster fields.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "description",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "poster",
            type = Picture.type
        ).arguments(listOf(
            CompiledArgument.Builder(IContent.__poster_format).value(mapOf(
                "size" to CompiledVariable("posterSize"),
                "style" to "MONO"
            )).build()
        )).selections(__poster).build()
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
     * The content id is the literal `favoriteChannels`, not a variable. This root therefore always
     * addresses the same content node, and callers choose only the poster size.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "content",
            type = CompiledNotNullType(IContent.type)
        ).arguments(listOf(
            CompiledArgument.Builder(Query.__content_id).value("favoriteChannels").build()
        )).selections(__content).build()
    )
}
