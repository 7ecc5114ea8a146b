/*
 * Describes the SearchContent GraphQL query. Its fields are the variables, and the companion
 * supplies the query text, name and id that Apollo sends. The variables adapter writes the
 * variables as JSON, and the response adapter parses the reply into the nested Data,
 * SearchContent, Category and SubItems classes. Each category's items come from the
 * CategoryContentListSearch fragment. Only text drives the search; the other variables shape the
 * returned items, as the document shows.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.SearchContentQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SearchContentQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListSearch
import cz.garrolix.android.api_content.selections.SearchContentQuerySelections

data class SearchContentQuery(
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
) : Query<SearchContentQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the generated adapter, which reads each property of this instance.
    // withDefaultValues decides whether defaulted variables are also written.
    SearchContentQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SearchContentQuery_ResponseAdapter.Data.obj()

  /**
   * Rebuilds the selection set as a field tree rooted at "data" on the Query type, so Apollo can
   * walk the response without the query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
      )
        .selections(SearchContentQuerySelections.__root)
        .build()

  companion object {
    const val OPERATION_ID: String =
        "3718e78b2855b459b115ed803bcffbdfe7686300e83aed107b4218168d3865b4"

    // The text must stay in step with the selections and adapters. timeFrom and timeTo only bound
    // a Channel's events, and quality, format, capabilities, drmType and overrun form the stream
    // options of playable items. The \$ escapes stop Kotlin templating.
    val OPERATION_DOCUMENT: String
      get() = "query SearchContent(\$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$capabilities: String!, \$format: String!, \$drmType: String!, \$overrun: Boolean!, \$offset: Int, \$limit: Int, \$text: String!) { searchContent(text: \$text) { categories { id title subItems(offset: \$offset, limit: \$limit) { __typename ...CategoryContentListSearch } } } }  fragment CategoryContentListSearch on ContentList { nodes { __typename id type view title poster(format: { size: \$posterSize } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on IShow { showMeta { duration } } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id adultRating { obsolete_forAdult } } obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } ... on Person { initials } subItems { pageInfo { total } } } }"

    const val OPERATION_NAME: String = "SearchContent"
  }

  data class Data(
    val searchContent: SearchContent,
  ) : Query.Data

  /**
   * Entries may be null, so callers must skip null categories.
   */
  data class SearchContent(
    val categories: List<Category?>,
  )

  data class Category(
    val id: String,
    val title: String,
    val subItems: SubItems,
  )

  /**
   * Carries the whole subItems object. Apart from __typename, its fields are read through the
   * fragment.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListSearch: CategoryContentListSearch,
  )
}
