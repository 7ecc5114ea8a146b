/*
 * Defines a single GraphQL query that fetches a content item and one page of its sub-items, each
 * with images, availability, ratings, channel events, stream details and show metadata. The
 * constructor values become the query variables, and serializeVariables writes them out through
 * the variables adapter. adapter() parses the JSON response into the nested Data, Content and
 * SubItems classes. id(), document() and name() return the constants held in the companion object.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CategoryPaginationTvQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CategoryPaginationTvQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.CategoryPaginationTvQuerySelections

/**
 * Every property maps to a same-named variable in OPERATION_DOCUMENT. posterSize and backdropSize
 * set image sizes, timeFrom and timeTo bound channel events, and quality through overrun form the
 * stream options. offset and limit default to Absent, since the document declares them as nullable
 * Int.
 */
data class CategoryPaginationTvQuery(
  val categoryId: String,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean,
  val offset: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<CategoryPaginationTvQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter does the writing, and withDefaultValues is passed through to it
   * unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    CategoryPaginationTvQuery_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      CategoryPaginationTvQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the compiled field tree rooted at the schema's Query type. Its selections come from
   * CategoryPaginationTvQuerySelections and must mirror the shape of OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data", type = cz.garrolix.android.api_content.type.Query.type
    
    )
    .selections(CategoryPaginationTvQuerySelections.__root)
    .build()

  data class Data(
    val content: Content
  ) : Query.Data

  /**
   * onIRecommendation and onCategory hold inline fragments from the document. Each is filled only
   * when the returned type matches IRecommendation or Category, and is otherwise null.
   */
  data class Content(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?,
    val onCategory: OnCategory?
  )

  /**
   * All per-page data, including pageInfo and nodes, lives in the shared
   * CategoryContentListHomeScreenLegacy fragment rather than in fields of this class.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy
  )

  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta
  )

  data class RecommendationMeta(
    val recommID: String?
  )

  data class OnCategory(
    val displayAs: String?
  )

  companion object {
    /**
     * Returned by id() as the identifier for this operation.
     */
    const val OPERATION_ID: String =
        "7ec1b4b82f1ea919f0b0bab855fd192ac1e85f5b0a8bcd2eba04f4559dd0efac"

    /**
     * The "$" signs are escaped so that Kotlin does not read the GraphQL variable names as string
     * templates.
     */
    val OPERATION_DOCUMENT: String =
        "query CategoryPaginationTv(\$categoryId: ID!, \$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$format: String!, \$capabilities: String!, \$drmType: String!, \$overrun: Boolean!, \$offset: Int, \$limit: Int) { content(id: \$categoryId) { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: \$offset, limit: \$limit) { __typename ...CategoryContentListHomeScreenLegacy } ... on Category { displayAs } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: \$posterSize } ) { url } backdrop: backdrop(format: { size: \$backdropSize } ) { url } backgroundBackdrop: backdrop(format: { size: \$backdropSize style: BLURRY } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } start end obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { positionPercent } } ... on IShow { showMeta { year ratingStars duration genres { nodes { title } } mdbTitleID } } } }"

    const val OPERATION_NAME: String = "CategoryPaginationTv"
  }
}
