/*
 * Describes one GraphQL query for Apollo Kotlin that fetches content lists by category ID, each
 * with its first page of sub-items. The constructor properties are the operation's variables.
 * serializeVariables hands them to the variables adapter, which writes them as JSON. adapter()
 * parses the response into the nested Data classes. rootField() links the selection tree to the
 * schema's Query type, and the document string and ID identify the operation to the server.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CategoriesMoreInfoLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CategoriesMoreInfoLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.CategoriesMoreInfoLegacyQuerySelections

/**
 * categoryIds becomes the ids argument of contentList. timeFrom and timeTo bound channel events,
 * the two size values pick image sizes, and quality through overrun feed the stream ops. limit
 * defaults to Optional.Absent, which leaves $limit unsent, unlike Optional.Present(null).
 */
data class CategoriesMoreInfoLegacyQuery(
        val categoryIds: List<String>,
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
) : Query<CategoriesMoreInfoLegacyQuery.Data> {
  /**
   * Returns the same string as OPERATION_ID. Keep the two identical whenever the document changes.
   */
  override fun id(): String = "18144d943a6c0bcb9c6d2bcd246fd7cdd2ffa17a5be3ef7e837fe18b3b817ba3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CategoriesMoreInfoLegacy"

  /**
   * withDefaultValues is passed through unchanged, so the adapter decides how absent variables are
   * written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CategoriesMoreInfoLegacyQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = CategoriesMoreInfoLegacyQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selections at the schema's Query type under the field name "data", matching the top
   * level of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = cz.garrolix.android.api_content.type.Query.type
  ).selections(CategoriesMoreInfoLegacyQuerySelections.__root
  ).build()

  data class Data(
    val contentList: List<ContentList>
  ) : Query.Data

  /**
   * Apollo fills onIRecommendation only when __typename is a type implementing IRecommendation. It
   * fills onCategory only when __typename is Category, and leaves each null otherwise.
   */
  data class ContentList(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?,
    val onCategory: OnCategory?
  )

  /**
   * Carries the CategoryContentListHomeScreenLegacy fragment for the sub-items. The document
   * always requests them from offset 0, up to $limit items.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy
  )

  data class OnCategory(
    val displayAs: String?
  )

  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta
  )

  data class RecommendationMeta(
    val recommID: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "18144d943a6c0bcb9c6d2bcd246fd7cdd2ffa17a5be3ef7e837fe18b3b817ba3"

    const val OPERATION_NAME: String = "CategoriesMoreInfoLegacy"

    /**
     * A getter, so the string is rebuilt on each read. ${'$'} puts a literal dollar sign before
     * each variable name, so Kotlin does not treat it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CategoriesMoreInfoLegacy(${'$'}categoryIds: [ID!]!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}limit: Int) { contentList(ids: ${'$'}categoryIds) { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: ${'$'}limit) { __typename ...CategoryContentListHomeScreenLegacy } ... on Category { displayAs } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop: backdrop(format: { size: ${'$'}backdropSize } ) { url } backgroundBackdrop: backdrop(format: { size: ${'$'}backdropSize style: BLURRY } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } start end obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { positionPercent } } ... on IShow { showMeta { year ratingStars duration genres { nodes { title } } mdbTitleID } } } }"
  }
}
