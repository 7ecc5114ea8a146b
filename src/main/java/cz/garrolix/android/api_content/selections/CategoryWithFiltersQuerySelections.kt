/*
 * Declares, as Apollo compiled selection trees, which fields a filtered category query reads for
 * the content picked by the contentID variable. It takes the title and artwork chosen by the
 * isMobile variable. Every subItems node brings its picture, availability window and channel or
 * recording details, and filterable content adds its filter definitions. The isMobile conditions
 * pick posters on mobile and backdrops otherwise, and aliases let one field appear twice with
 * different format arguments. Leaf lists precede the lists that embed them because object
 * properties initialize in order. Only __root is public.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.Filter
import cz.garrolix.android.api_content.type.Filters
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ViewEnum

public object CategoryWithFiltersQuerySelections {
  /**
   * Each aliased picture field owns its own single-url selection list: __poster serves the poster
   * alias, __backdrop the backdrop alias, __poster1 backgroundPoster and __backdrop1
   * backgroundBackdrop.
   */
  private val __poster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __poster1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __backdrop1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Serves the per-node backdrop rather than the content-level artwork.
   */
  private val __backdrop2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable, so an item may have no accessProblem and a window missing
   * either or both of accessFrom and accessTo.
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

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied only to nodes whose __typename is ChannelEvent; start, end and the channel title are
   * all non-null there.
   */
  private val __onChannelEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel).build()
  )

  private val __channel1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as the ChannelEvent fields but read under recordingMeta, which is nullable, so a
   * PvrRecording without metadata still parses.
   */
  private val __recordingMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel1).build()
  )

  /**
   * IRecording covers both ChannelEvent and PvrRecording, so a ChannelEvent node receives its own
   * start, end and channel and also a recordingMeta block.
   */
  private val __onIRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  /**
   * Each node requests __typename first so the ChannelEvent and IRecording fragments can be
   * matched against possibleTypes. The node backdrop mixes the itemImageSize variable with a
   * literal ORIGINAL style, so only the size varies per request.
   */
  private val __nodes: List<CompiledSelection> = listOf(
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
      name = "view",
      type = ViewEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__backdrop_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("itemImageSize"), "style" to
          "ORIGINAL")).build()
    )).selections(__backdrop2).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(
      selections = __onChannelEvent
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(
      selections = __onIRecording
    ).build()
  )

  /**
   * nodes is a non-null list of non-null items, so under GraphQL non-null rules one null node
   * nulls the list and, in turn, the parent subItems; no limit or offset is passed here.
   */
  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  /**
   * itemsID is a non-null list of non-null IDs, so a filter with no entries comes back as an empty
   * list rather than null.
   */
  private val __list: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "itemsID",
      type = GraphQLID.type.notNull().list().notNull()
    ).build()
  )

  /**
   * filters itself is nullable, but once present overlap and list are required, while
   * defaultFilterID and defaultItemID may each be null.
   */
  private val __filters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "overlap",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "list",
      type = Filter.type.notNull().list().notNull()
    ).selections(__list).build(),
    CompiledField.Builder(
      name = "defaultFilterID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "defaultItemID",
      type = GraphQLID.type
    ).build()
  )

  /**
   * Applied only when the content's __typename is ContentFilterable, the one possible type listed
   * for IFilterable.
   */
  private val __onIFilterable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "filters",
      type = Filters.type
    ).selections(__filters).build()
  )

  /**
   * With isMobile true the poster and backgroundPoster aliases are kept and both backdrop aliases
   * skipped; with isMobile false it is the reverse. The plain aliases use imageSize with a fixed
   * ORIGINAL style, and the background ones take backgroundSize and backgroundStyle. Without the
   * aliases, two poster selections with different arguments would share one response key, which
   * GraphQL rejects.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).alias("poster")
    .condition(listOf(CompiledCondition(name = "isMobile", inverted =
        false))).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__poster_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("imageSize"), "style" to
          "ORIGINAL")).build()
    )).selections(__poster).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).alias("backdrop")
    .condition(listOf(CompiledCondition(name = "isMobile", inverted = true))).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__backdrop_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("imageSize"), "style" to
          "ORIGINAL")).build()
    )).selections(__backdrop).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).alias("backgroundPoster")
    .condition(listOf(CompiledCondition(name = "isMobile", inverted =
        false))).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__poster_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("backgroundSize"), "style" to
          CompiledVariable("backgroundStyle"))).build()
    )).selections(__poster1).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).alias("backgroundBackdrop")
    .condition(listOf(CompiledCondition(name = "isMobile", inverted = true))).arguments(listOf(
      CompiledArgument.Builder(
        IContent.__backdrop_format
      ).value(mapOf<String, Any?>("size" to CompiledVariable("backgroundSize"), "style" to
          CompiledVariable("backgroundStyle"))).build()
    )).selections(__backdrop1).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build(),
    CompiledFragment.Builder(
      typeCondition = "IFilterable",
      possibleTypes = listOf("ContentFilterable")
    ).selections(
      selections = __onIFilterable
    ).build()
  )

  /**
   * content is looked up by contentID and is non-null, so a null result propagates to the whole
   * data object.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__content_id
      ).value(CompiledVariable("contentID")).build()
    )).selections(__content).build()
  )
}
