/*
 * Defines a GraphQL query that loads the sub-items of one content entry, where each sub-item
 * carries its own list of entries shaped by the EpisodeContentListDetail fragment. The constructor
 * values become the operation's variables. id selects the content, the two sizes set the poster
 * and backdrop image sizes, and the rest set stream options for playable entries. Apollo writes
 * these values through serializeVariables, sends the document, and reads the reply through
 * adapter() into the nested Data classes.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.EpisodeItemsQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.EpisodeItemsQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetail
import cz.garrolix.android.api_content.selections.EpisodeItemsQuerySelections

/**
 * The document declares every variable as non-null, so all eight are always sent.
 */
data class EpisodeItemsQuery(
  val id: String,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean
) : Query<EpisodeItemsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The generated adapter writes each field under its document variable name, and
    // withDefaultValues is passed through unchanged.
    EpisodeItemsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated field adapter so the whole response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = EpisodeItemsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query, with selections that mirror the
   * document's field tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(EpisodeItemsQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node>
  )

  data class Node(
    val id: String,
    val subItems: SubItems1
  )

  /**
   * __typename is kept because the fragment spread depends on the runtime type, and the fragment's
   * fields are parsed into episodeContentListDetail.
   */
  data class SubItems1(
    val __typename: String,
    val episodeContentListDetail: EpisodeContentListDetail
  )

  companion object {
    const val OPERATION_ID: String =
        "f9fb2b8b30f7d18b2a5a8eb78b68c4908b51bda6878666865b26736dda8aaa46"

    const val OPERATION_NAME: String = "EpisodeItems"

    /**
     * ${'$'} produces a literal dollar sign, so $id and the other variables stay GraphQL variables
     * instead of becoming Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query EpisodeItems(${'$'}id: ID!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!) { content(id: ${'$'}id) { subItems { nodes { id subItems { __typename ...EpisodeContentListDetail } } } } }  fragment EpisodeContentListDetail on ContentList { nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } ... on ChannelEvent { epgTitle channel { id title adultRating { obsolete_forAdult } } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { duration shortTitle episodeNo seasonNo mdbTitleID } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom duration } } } shortActions { id title type arguments { name value } } } }"
  }
}
