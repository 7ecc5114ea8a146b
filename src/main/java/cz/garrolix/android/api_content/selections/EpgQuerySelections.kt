/*
 * Declares the field tree of a program-guide query. It loads content by `id`, then a page of its
 * `subItems` chosen by `limit` and `offset`. For each sub-item that is a `Channel`, it reads the
 * channel id and the events between `timeFrom` and `timeTo`. Each event that is a `ChannelEvent`
 * carries its identity, start and end times, availability window, a backdrop sized by
 * `backdropSize`, show metadata, recording expiry and adult age. Leaf lists are declared first so
 * that Kotlin's in-order initialization has them ready before the parent lists refer to them.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable

import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ChannelEvent
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum

object EpgQuerySelections {
    /**
     * All three availability fields are nullable. Parsing must therefore accept an availability
     * object with any of `accessProblem`, `accessFrom` or `accessTo` missing, even though the
     * availability object itself is required.
     */
    private val __availability: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessProblem",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "accessFrom",
            type = GraphQLFloat.type
        ).build(),
        CompiledField.Builder(
            name = "accessTo",
            type = GraphQLFloat.type
        ).build()
    )

    /**
     * `url` is required, but the enclosing `backdrop` field is nullable. An event may have no
     * backdrop at all, but a backdrop that is present always has a URL.
     */
    private val __backdrop: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "url",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    private val __nodes2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = CompiledNotNullType(GraphQLString.type)
        ).build()
    )

    /**
     * Each genre is an `IContent` node, and only its title is read. An event with no genres yields
     * an empty `nodes` array, not a null.
     */
    private val __genres: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes2).build()
    )

    /**
     * `year` is selected as a nullable string and `ratingStars` as a nullable float. The required
     * `genres` list sits between them.
     */
    private val __showMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "year",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "genres",
            type = CompiledNotNullType(ContentList.type)
        ).selections(__genres).build(),
        CompiledField.Builder(
            name = "ratingStars",
            type = GraphQLFloat.type
        ).build()
    )

    /**
     * `recordingMeta` is nullable on the event, but when it is present `expires` must be present
     * too.
     */
    private val __recordingMeta: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "expires",
            type = CompiledNotNullType(GraphQLFloat.type)
        ).build()
    )

    /**
     * `adultRating` may be absent. When it is present, `age` is a required integer.
     */
    private val __adultRating: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "age",
            type = CompiledNotNullType(GraphQLInt.type)
        ).build()
    )

    /**
     * `epgTitle` and `epgDescription` carry aliases, so their values arrive under the keys `title`
     * and `description`, and code reading the response must use those keys. The backdrop argument
     * combines the `backdropSize` variable with the fixed style `ORIGINAL`. Because argument
     * values are part of a field's cache key, two different sizes are stored as separate backdrop
     * entries.
     */
    private val __onChannelEvent: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "type",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledField.Builder(
            name = "view",
            type = CompiledNotNullType(ViewEnum.type)
        ).build(),
        CompiledField.Builder(
            name = "epgTitle",
            type = CompiledNotNullType(GraphQLString.type)
        ).alias("title").build(),
        CompiledField.Builder(
            name = "epgDescription",
            type = CompiledNotNullType(GraphQLString.type)
        ).alias("description").build(),
        CompiledField.Builder(
            name = "start",
            type = CompiledNotNullType(GraphQLFloat.type)
        ).build(),
        CompiledField.Builder(
            name = "end",
            type = CompiledNotNullType(GraphQLFloat.type)
        ).build(),
        CompiledField.Builder(
            name = "availability",
            type = CompiledNotNullType(Availability.type)
        ).selections(__availability).build(),
        CompiledField.Builder(
            name = "backdrop",
            type = Picture.type
        ).arguments(listOf(
            CompiledArgument.Builder(ChannelEvent.__backdrop_format).value(mapOf(
                "size" to CompiledVariable("backdropSize"),
                "style" to "ORIGINAL"
            )).build()
        )).selections(__backdrop).build(),
        CompiledField.Builder(
            name = "showMeta",
            type = CompiledNotNullType(ShowMeta.type)
        ).selections(__showMeta).build(),
        CompiledField.Builder(
            name = "recordingMeta",
            type = RecordingMeta.type
        ).selections(__recordingMeta).build(),
        CompiledField.Builder(
            name = "adultRating",
            type = AdultRating.type
        ).selections(__adultRating).build()
    )

    /**
     * Event nodes are typed only as `IContent`. `__typename` decides whether the `ChannelEvent`
     * fragment applies, and a node of any other type contributes only its type name.
     */
    private val __nodes1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "ChannelEvent",
            possibleTypes = listOf("ChannelEvent")
        ).selections(__onChannelEvent).build()
    )

    private val __events: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes1).build()
    )

    /**
     * `timeFrom` and `timeTo` come from operation variables and are passed unchanged as the `from`
     * and `to` arguments of `events`. The same channel queried over two different windows is
     * therefore cached as two distinct `events` fields.
     */
    private val __onChannel: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = CompiledNotNullType(GraphQLID.type)
        ).build(),
        CompiledField.Builder(
            name = "events",
            type = CompiledNotNullType(ContentList.type)
        ).arguments(listOf(
            CompiledArgument.Builder(Channel.__events_from).value(CompiledVariable("timeFrom")).build(),
            CompiledArgument.Builder(Channel.__events_to).value(CompiledVariable("timeTo")).build()
        )).selections(__events).build()
    )

    /**
     * The `Channel` fragment is the only place channel fields are selected. A sub-item that is not
     * a `Channel` yields only `__typename`, with no id and no events.
     */
    private val __nodes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = CompiledNotNullType(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Channel",
            possibleTypes = listOf("Channel")
        ).selections(__onChannel).build()
    )

    private val __subItems: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "nodes",
            type = CompiledNotNullType(CompiledListType(CompiledNotNullType(IContent.type)))
        ).selections(__nodes).build()
    )

    /**
     * `limit` and `offset` are taken from variables of the same name and control which slice of
     * sub-items is returned. For example, `limit` 20 with `offset` 40 asks for the block of 20
     * after the first 40.
     */
    private val __content: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "subItems",
            type = CompiledNotNullType(ContentList.type)
        ).arguments(listOf(
            CompiledArgument.Builder(IContent.__subItems_limit).value(CompiledVariable("limit")).build(),
            CompiledArgument.Builder(IContent.__subItems_offset).value(CompiledVariable("offset")).build()
        )).selections(__subItems).build()
    )

    /**
     * The root content is chosen by the `id` variable, and its sub-items are the channels whose
     * events fill the guide.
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
