/*
 * Defines the GraphQL search query that sends a text search and returns content grouped into
 * categories. Its constructor properties are the query variables: `serializeVariables` writes them
 * out, and `document()` and `id()` give the operation to send. The response adapter parses the
 * reply into `Data`, then `SearchContent`, then each `Category`, whose `SubItems` holds the shared
 * `CategoryContentListLegacy` fragment.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.SearchContentLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SearchContentLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListLegacy
import cz.garrolix.android.api_content.selections.SearchContentLegacyQuerySelections

/**
 * `timeFrom`/`timeTo` bound the channel event window, `posterSize`/`backdropSize` size the images,
 * and the quality through `overrun` values go into each stream request. `offset`/`limit` page
 * every category's `subItems`. For `searchId` and `suggestionId`, `Optional.Absent` leaves the
 * variable unset, while `Optional.Present(null)` carries an explicit null.
 */
data class SearchContentLegacyQuery(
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
  val text: String,
  val searchId: Optional<String?> = Optional.Absent,
  val suggestionId: Optional<String?> = Optional.Absent,
) : Query<SearchContentLegacyQuery.Data> {
  /**
   * Returns the same constant for every instance, because the variables are not part of the
   * identifier.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The text must contain both fragments, since the legacy fragment uses the other one inside its
   * nested `subItems`.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance to the generated variables adapter, which decides how `Absent`
    // optionals and `withDefaultValues` affect the output.
    SearchContentLegacyQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * `obj()` wraps the generated object adapter so the reply is read as a JSON object into `Data`.
   */
  override fun adapter(): Adapter<Data> = SearchContentLegacyQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree starting at the schema's `Query` type, using the generated root
   * selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(selections = SearchContentLegacyQuerySelections.__root)
    .build()

  data class Data(
    val searchContent: SearchContent,
  ) : Query.Data

  /**
   * Elements of `categories` may be null, so callers must skip them.
   */
  data class SearchContent(
    val searchId: String,
    val categories: List<Category?>,
  )

  data class Category(
    val id: String,
    val title: String,
    val subItems: SubItems,
  )

  /**
   * `__typename` is read first so the fragment's type conditions can be applied to the rest of the
   * object.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListLegacy: CategoryContentListLegacy,
  )

  companion object {
    /**
     * Returned by `id()` unchanged.
     */
    const val OPERATION_ID: String =
        "680abbd088d8382be65e488f8dd44964a56eb678e0656006aedc7d97fea40334"

    /**
     * The getter builds the string on every access. `${'$'}` escapes the dollar sign, so
     * `${'$'}text` appears as `$text` in the query text.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query SearchContentLegacy(${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}capabilities: String!, ${'$'}format: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}offset: Int, ${'$'}limit: Int, ${'$'}text: String!, ${'$'}searchId: String, ${'$'}suggestionId: String) { searchContent(text: ${'$'}text, searchId: ${'$'}searchId, suggestionId: ${'$'}suggestionId) { searchId categories { id title subItems(offset: ${'$'}offset, limit: ${'$'}limit) { __typename ...CategoryContentListLegacy } } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster: poster(format: { size: ${'$'}posterSize } ) { url } backgroundPoster: poster(format: { size: ${'$'}posterSize style: BLURRY } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { year genres { nodes { title } } mdbTitleID } } } }  fragment CategoryContentListLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id adultRating { obsolete_forAdult } } obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } ... on IShow { showMeta { mdbTitleID } } ... on Person { initials } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"

    /**
     * Must match the operation name written in the document text.
     */
    const val OPERATION_NAME: String = "SearchContentLegacy"
  }
}
