/*
 * Defines one GraphQL query for the Apollo Kotlin runtime that fetches a content category by id,
 * along with a page of its sub-items. The constructor properties are the query variables.
 * serializeVariables passes them to the generated variables adapter, and adapter() parses the
 * response JSON into Data, then Content, then SubItems. The sub-item list itself is decoded
 * through the CategoryContentListLegacy fragment. id(), document() and name() return constants
 * from the companion object, and rootField() links parsing to the generated selection tree.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.SearchInitCategoryQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SearchInitCategoryQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListLegacy
import cz.garrolix.android.api_content.selections.SearchInitCategoryQuerySelections

/**
 * Each property matches one $ parameter in OPERATION_DOCUMENT. categoryType feeds content(id:).
 * The poster, backdrop, stream and time-window values are used only inside the fragments. offset
 * and limit default to Optional.Absent, so Apollo leaves them out of the variables instead of
 * sending an explicit null.
 */
data class SearchInitCategoryQuery(
  val categoryType: String,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val capabilities: String,
  val format: String,
  val drmType: String,
  val overrun: Boolean,
  val offset: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<SearchInitCategoryQuery.Data> {
  /**
   * Returns the fixed operation hash, which Apollo can send in place of the full document when
   * persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates all variable writing, passing withDefaultValues through unchanged, so the variable
    // set is defined in one place.
    SearchInitCategoryQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = SearchInitCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the field "data" typed as the schema's Query type, and its selections mirror the
   * fields named in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = cz.garrolix.android.api_content.type.Query.type)
      .selections(SearchInitCategoryQuerySelections.__root)
      .build()

  data class Data(
    val content: SearchInitCategoryQuery.Content,
  ) : Query.Data

  /**
   * onIRecommendation is filled only when the returned content implements IRecommendation,
   * matching the inline fragment in the document, and is null otherwise. The __typename value is
   * what lets the parser decide this.
   */
  data class Content(
    val __typename: String,
    val id: String,
    val title: String,
    val subItems: SearchInitCategoryQuery.SubItems,
    val onIRecommendation: SearchInitCategoryQuery.OnIRecommendation?,
  )

  /**
   * The sub-item fields are not copied here; they are reached through the
   * CategoryContentListLegacy fragment type.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListLegacy: CategoryContentListLegacy,
  )

  data class OnIRecommendation(
    val recommendationMeta: SearchInitCategoryQuery.RecommendationMeta,
  )

  /**
   * recommID is nullable, so the recommendation block can be present while carrying no id.
   */
  data class RecommendationMeta(
    val recommID: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        """0f94cd9dec36e83e4b314a011ec9fe0d89156554e45664578ffaf747dff85256"""

    /**
     * The getter rebuilds this string on each access. ${'$'} produces a literal dollar sign that
     * Kotlin would otherwise read as a template. Both fragments are included because
     * CategoryContentListLegacy spreads CategoryContentList inside two nested subItems(offset: 0,
     * limit: 1) selections.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchInitCategory(${'$'}categoryType: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}capabilities: String!, ${'$'}format: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}offset: Int, ${'$'}limit: Int) { content(id: ${'$'}categoryType) { __typename id title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: ${'$'}offset, limit: ${'$'}limit) { __typename ...CategoryContentListLegacy } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster: poster(format: { size: ${'$'}posterSize } ) { url } backgroundPoster: poster(format: { size: ${'$'}posterSize style: BLURRY } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { year genres { nodes { title } } mdbTitleID } } } }  fragment CategoryContentListLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id adultRating { obsolete_forAdult } } obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } ... on IShow { showMeta { mdbTitleID } } ... on Person { initials } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"

    /**
     * This must equal the name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "SearchInitCategory"
  }
}
