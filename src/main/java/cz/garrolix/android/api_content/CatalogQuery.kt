/*
 * Describes one GraphQL query for the Apollo client that loads a catalog's top-level nodes, each
 * with the first page of its own content list. The constructor values become the query variables:
 * serializeVariables writes them through the variables adapter, and adapter() parses the reply
 * into the nested Data to Content to SubItems to Node classes below. rootField() gives the
 * selection tree, which must agree with OPERATION_DOCUMENT and the response adapter.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CatalogQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CatalogQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentList
import cz.garrolix.android.api_content.selections.CatalogQuerySelections

/**
 * Every parameter except limit maps to a non-null variable in the document. limit is
 * Optional.Absent unless set, and the document declares $limit as a nullable Int.
 */
data class CatalogQuery(
  val catalog: String,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<CatalogQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged, so the variables adapter decides how Absent
   * values such as limit are written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    CatalogQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = CatalogQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type. Its selections come from
   * CatalogQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
    ).selections(CatalogQuerySelections.__root).build()

  data class Data(
    val content: Content,
  ) : Query.Data

  data class Content(
    val subItems: SubItems,
  )

  data class SubItems(
    val nodes: List<Node>,
  )

  /**
   * onIRecommendation and onCategory come from the inline fragments on IRecommendation and
   * Category. Each is null when the node's __typename is not of that type.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems1,
    val onIRecommendation: OnIRecommendation?,
    val onCategory: OnCategory?,
  )

  /**
   * This list is requested with offset 0 and limit $limit, so it holds only the first page.
   * pageInfo inside CategoryContentList says whether more exist.
   */
  data class SubItems1(
    val __typename: String,
    val categoryContentList: CategoryContentList,
  )

  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta,
  )

  data class RecommendationMeta(
    val recommID: String?,
  )

  data class OnCategory(
    val displayAs: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "38b27d7a9741489062fcdebbb2c2574fec59451c16f7f29e824f9a86f7a343b0"

    /**
     * $posterSize sets the poster, the blurred backgroundPoster and channel posters. $timeFrom and
     * $timeTo bound channel events, and the five stream variables go into the ops argument of
     * stream on IPlayable items.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Catalog(\$catalog: ID!, \$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$format: String!, \$capabilities: String!, \$drmType: String!, \$overrun: Boolean!, \$limit: Int) { content(id: \$catalog) { subItems { nodes { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: \$limit) { __typename ...CategoryContentList } ... on Category { displayAs } } } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster: poster(format: { size: \$posterSize } ) { url } backgroundPoster: poster(format: { size: \$posterSize style: BLURRY } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { year genres { nodes { title } } mdbTitleID } } } }"

    const val OPERATION_NAME: String = "Catalog"
  }
}
