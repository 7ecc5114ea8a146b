package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CategoryTvQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CategoryTvQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.CategoryTvQuerySelections
import cz.garrolix.android.api_content.type.PictureStyleEnum

/**
 * Every property maps to a non-null variable of the document, so none can be omitted. timeFrom and
 * timeTo are GraphQL Float, hence Double, and only limit channel events.
 */
data class CategoryTvQuery(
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
  val backgroundSize: Int,
  val backgroundStyle: PictureStyleEnum,
) : Query<CategoryTvQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes every constructor property as a variable, so a property added here also needs the
    // adapter and the document updated.
    CategoryTvQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CategoryTvQuery_ResponseAdapter.Data.obj()

  /**
   * Used for cache normalization, so it must mirror the document's selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        "data",
        type = cz.garrolix.android.api_content.type.Query.type
      )
          .selections(CategoryTvQuerySelections.__root)
          .build()

  data class Data(
    val content: Content,
  ) : Query.Data

  /**
   * onIRecommendation and onCategory are null unless the returned content is of that type;
   * backdrop may be null too.
   */
  data class Content(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val backdrop: Backdrop?,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?,
    val onCategory: OnCategory?,
  )

  data class Backdrop(
    val url: String,
  )

  data class SubItems(
    val __typename: String,
    val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy,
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
    /**
     * Identifies this exact document text, so it must change whenever OPERATION_DOCUMENT changes
     * or the two fall out of step.
     */
    const val OPERATION_ID: String =
        "920e3124a995c9e6a0df7c00c8f0aa0c944121bcd588058162cd5d577de122d5"

    /**
     * ${'$'} writes a literal dollar sign, because a bare $ would start a Kotlin string template.
     * backdropSize is used twice, once plain and once with the BLURRY style; backgroundSize and
     * backgroundStyle apply only to the top-level backdrop.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CategoryTv(${'$'}categoryId: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}backgroundSize: Int!, ${'$'}backgroundStyle: PictureStyleEnum!) { content(id: ${'$'}categoryId) { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } backdrop(format: { size: ${'$'}backgroundSize style: ${'$'}backgroundStyle } ) { url } subItems { __typename ...CategoryContentListHomeScreenLegacy } ... on Category { displayAs } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop: backdrop(format: { size: ${'$'}backdropSize } ) { url } backgroundBackdrop: backdrop(format: { size: ${'$'}backdropSize style: BLURRY } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } start end obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { positionPercent } } ... on IShow { showMeta { year ratingStars duration genres { nodes { title } } mdbTitleID } } } }"

    const val OPERATION_NAME: String = "CategoryTv"
  }
}
