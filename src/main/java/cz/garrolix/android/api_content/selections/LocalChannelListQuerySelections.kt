/*
 * Describes, as Apollo compiled selections, the shape of a query that loads the content item for
 * the `id` variable, walks its `subItems` and, for each node that is a Channel, reads the
 * channel's identity, poster, availability, adult flag, `lcn` and the events within the
 * `timeFrom`/`timeTo` window. Only `__root` is public. Each private list is the child selection
 * set of one field or inline fragment, linked from its parent through `selections(...)`. The tree
 * is built once when the object initializes and is only read afterwards.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query

/**
 * Object properties initialize top to bottom, so every child list is declared above the parent
 * that reads it and is already assigned when that parent's initializer runs.
 */
object LocalChannelListQuerySelections {
  /**
   * Selected only inside `poster`, which is itself nullable, so a missing picture yields no object
   * while a present one always has a non-null `url`.
   */
  private val __poster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __availability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessProblem",
      type = GraphQLString.type
    ).build()
  )

  private val __adultRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Read only when a node's `__typename` is ChannelEvent; `start` and `end` are non-null floats.
   */
  private val __onChannelEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build()
  )


  /**
   * `__typename` is requested next to the fragment so the parser can tell which nodes match
   * ChannelEvent; other node types keep only their type name.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(
      selections = __onChannelEvent
    ).build()
  )

  /**
   * `nodes` is a non-null list of non-null IContent, so an empty list is allowed but null entries
   * are not.
   */
  private val __events: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes1
    ).build()
  )

  /**
   * `poster` takes an object that mixes the `posterSize` variable with the fixed style "ORIGINAL",
   * and `events` is bounded by `timeFrom` and `timeTo`, so callers must supply all three along
   * with `id`.
   */
  private val __onChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__poster_format).value(
        mapOf(
          "size" to CompiledVariable("posterSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(
      selections = __poster
    ).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(
      selections = __availability
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(
      selections = __adultRating
    ).build(),
    CompiledField.Builder(
      name = "lcn",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Channel.__events_from).value(
        CompiledVariable("timeFrom")
      ).build(),
      CompiledArgument.Builder(Channel.__events_to).value(
        CompiledVariable("timeTo")
      ).build()
    )).selections(
      selections = __events
    ).build()
  )


  /**
   * A subItems node contributes Channel fields only when its `__typename` is Channel.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(
      selections = __onChannel
    ).build()
  )

  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(
      selections = __nodes
    ).build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(
      selections = __subItems
    ).build()
  )

  /**
   * Entry point of the tree: the single `content` field, looked up by the `id` variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__content_id).value(
        CompiledVariable("id")
      ).build()
    )).selections(
      selections = __content
    ).build()
  )
}
