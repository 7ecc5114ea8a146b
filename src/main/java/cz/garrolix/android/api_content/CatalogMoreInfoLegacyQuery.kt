/*
 * Defines an Apollo GraphQL query that loads a catalog's sub-items, each with a first page of its
 * own child content. Instances carry the eleven operation variables, and serializeVariables hands
 * them to the generated variables adapter. adapter() parses the response into the nested Data,
 * Content, SubItems and Node classes, and rootField() supplies the selection tree rooted at the
 * schema's Query type. The id, document and name come from the companion object, so instances
 * differ only in their variables.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CatalogMoreInfoLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CatalogMoreInfoLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.CatalogMoreInfoLegacyQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Only limit is optional; left Absent, no client value is sent for the nested subItems limit.
 * posterSize and backdropSize size the images, timeFrom and timeTo bound channel events, and
 * quality through overrun form the stream options in the fragment.
 */
data class CatalogMoreInfoLegacyQuery(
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
  val limit: Optional<Int?> = Optional.Absent
) : Query<CatalogMoreInfoLegacyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes each variable to the JSON writer; withDefaultValues is passed
   * through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CatalogMoreInfoLegacyQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CatalogMoreInfoLegacyQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named "data" whose children come from the generated __root selections,
   * which mirror the document text.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
      )
      .selections(CatalogMoreInfoLegacyQuerySelections.__root)
      .build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node>
  )

  /**
   * onIRecommendation and onCategory come from inline fragments, so each is null unless the node's
   * runtime type matches that fragment's type.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val view: ViewEnum,
    val subItems: SubItems1,
    val onIRecommendation: OnIRecommendation?,
    val onCategory: OnCategory?
  )

  /**
   * Holds only the typename and the fragment data, because the document selects nothing else at
   * this level; the page always starts at offset 0.
   */
  data class SubItems1(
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
    const val OPERATION_ID: String =
        "281f91559bdf9cd567db95c76332791adcaf8eb7c4e2d1367f126453ddaad1df"

    /**
     * The text is rebuilt on each access, and ${'$'} puts a literal dollar sign into the string so
     * the GraphQL variables are not read as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CatalogMoreInfoLegacy(${'$'}catalog: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}limit: Int) { content(id: ${'$'}catalog) { subItems { nodes { __typename id type title view ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: ${'$'}limit) { __typename ...CategoryContentListHomeScreenLegacy } ... on Category { displayAs } } } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop: backdrop(format: { size: ${'$'}backdropSize } ) { url } backgroundBackdrop: backdrop(format: { size: ${'$'}backdropSize style: BLURRY } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } start end obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { positionPercent } } ... on IShow { showMeta { year ratingStars duration genres { nodes { title } } mdbTitleID } } } }"

    const val OPERATION_NAME: String = "CatalogMoreInfoLegacy"
  }
}
