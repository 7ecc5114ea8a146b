/*
 * Defines an Apollo GraphQL query that fetches one content item by id, with its sub-items read
 * through the EpisodeContentListDetail fragment. The constructor values become the operation's
 * variables, which the generated variables adapter writes out, while the response adapter parses
 * the returned JSON into the nested Data, Content, SubItems, OnIShow and ShowMeta classes. id(),
 * name() and document() return the fixed constants kept in the companion object.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.SeasonItemQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SeasonItemQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetail
import cz.garrolix.android.api_content.selections.SeasonItemQuerySelections

/**
 * Each of the eight values fills one required variable: posterSize and backdropSize set image
 * sizes, and the last five are sent as stream options for playable nodes.
 */
data class SeasonItemQuery(
  val id: String,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean
) : Query<SeasonItemQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes withDefaultValues through unchanged, so the adapter decides how defaults are handled.
    SeasonItemQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SeasonItemQuery_ResponseAdapter.Data.obj()

  /**
   * Roots parsing at the data field of type Query, using the selection tree from
   * SeasonItemQuerySelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(SeasonItemQuerySelections.__root)
    .build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val __typename: String,
    val id: String,
    val subItems: SubItems,
    val onIShow: OnIShow?
  )

  data class SubItems(
    val __typename: String,
    val episodeContentListDetail: EpisodeContentListDetail
  )

  data class OnIShow(
    val showMeta: ShowMeta
  )

  data class ShowMeta(
    val shortTitle: String?
  )

  companion object {
    const val OPERATION_ID: String = "9027aabae9c618d3757586e8193f1d5d25181d6a3ee5e79a43800741d33b865a"

    /**
     * Rebuilt on each access. Each ${'$'} produces a literal dollar sign for a GraphQL variable,
     * and the fragment definition follows the query text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SeasonItem(${'$'}id: ID!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!) { content(id: ${'$'}id) { __typename id ... on IShow { showMeta { shortTitle } } subItems { __typename ...EpisodeContentListDetail } } }  fragment EpisodeContentListDetail on ContentList { nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } ... on ChannelEvent { epgTitle channel { id title adultRating { obsolete_forAdult } } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { duration shortTitle episodeNo seasonNo mdbTitleID } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom duration } } } shortActions { id title type arguments { name value } } } }"

    const val OPERATION_NAME: String = "SeasonItem"
  }
}
