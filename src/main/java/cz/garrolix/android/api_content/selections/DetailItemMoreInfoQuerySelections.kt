/*
 * Declares, as Apollo compiled selections, the field tree of a query that loads one content item
 * by the `id` variable. When that item is one of the `IShow` types, the query reads its `showMeta`
 * and six credit lists: origins, actors, directors, screenwriters, cameramen and music. From every
 * node in those lists it takes only the title. Kotlin initializes object properties in declaration
 * order, so the lists are declared leaf-first and each parent refers to a child list that is
 * already built. Only `__root` is public, and Apollo's runtime walks it to read the response and
 * the normalized cache.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.ShowMeta

object DetailItemMoreInfoQuerySelections {
    /**
     * Every credit list gets its own identical leaf list, `__nodes` through `__nodes5`, so adding
     * a field to one list's nodes leaves the other five lists unchanged.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * The type is a non-null list of non-null elements. The `nodes` array must always be present
     * and no entry may be null, but the array may still be empty.
     */
    private val __origins: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes).build()
    )

    private val __nodes1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __actors: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes1).build()
    )

    private val __nodes2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __directors: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes2).build()
    )

    private val __nodes3: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __screenwriters: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes3).build()
    )

    private val __nodes4: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __cameramen: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes4).build()
    )

    private val __nodes5: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __music: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes5).build()
    )

    /**
     * All six lists are declared as non-null `ContentList` fields. A show with no actors therefore
     * still yields an `actors` object, only with an empty `nodes` array, and callers need no null
     * check at this level.
     */
    private val __showMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "origins",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__origins).build(),
        CompiledField.Builder(
            name = "actors",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__actors).build(),
        CompiledField.Builder(
            name = "directors",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__directors).build(),
        CompiledField.Builder(
            name = "screenwriters",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__screenwriters).build(),
        CompiledField.Builder(
            name = "cameramen",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__cameramen).build(),
        CompiledField.Builder(
            name = "music",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__music).build()
    )

    private val __onIShow: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "showMeta",
            type = CompiledNotNullType(ShowMeta.type)
        ).selections(__showMeta).build()
    )

    /**
     * `__typename` is selected beside the fragment so the response reveals the concrete type. The
     * `IShow` fragment applies only when that type is one of the five listed. For example, a
     * `VodEntry` returns `showMeta`, while any other `IContent` returns just `__typename`.
     */
    private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "IShow",
            possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
        ).selections(__onIShow).build()
    )

    /**
     * The content id is not fixed here: it is taken from the operation variable `id` at execution
     * time. This property comes last because moving it above the lists it references would leave
     * them null when this initializer runs.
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
