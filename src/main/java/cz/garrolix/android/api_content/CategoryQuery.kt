/*
 * Defines one GraphQL query for the Apollo client that loads a content item by categoryId,
 * returning its id, title and type plus a sub-item list shaped by the CategoryContentList
 * fragment. The ten constructor fields become the query variables, which
 * CategoryQuery_VariablesAdapter writes out. CategoryQuery_ResponseAdapter reads the reply back
 * into the nested Data, Content and SubItems classes.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CategoryQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CategoryQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentList
import cz.garrolix.android.api_content.selections.CategoryQuerySelections

/**
 * Every variable is declared non-null in the document. posterSize sizes the normal poster, the
 * blurry background poster and channel posters. timeFrom and timeTo bound the channel events
 * listed. quality, format, capabilities, drmType and overrun go into the stream options of
 * playable items.
 */
data class CategoryQuery(
  val categoryId: String, 
  val timeFrom: Double, 
  val timeTo: Double, 
  val posterSize: Int, 
  val backdropSize: Int, 
  val quality: Int, 
  val capabilities: String, 
  val format: String, 
  val drmType: String, 
  val overrun: Boolean, 
) : Query<CategoryQuery.Data> {
  data class Data(
    val content: Content,
  ) : Query.Data

  data class Content(
    val id: String,
    val title: String,
    val subItems: SubItems,
    val type: String,
  )

  /**
   * __typename carries the concrete schema type of subItems. The fragment's fields apply only when
   * that type is ContentList.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentList: CategoryContentList,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes each constructor field under its GraphQL
   * variable name.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = CategoryQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Wrapping with obj() lets the adapter parse the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> =
      CategoryQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the selection tree in CategoryQuerySelections to the schema's Query type under the field
   * name "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(CategoryQuerySelections.__root).build()

  companion object {
    // Returned by id() to identify this operation.
    const val OPERATION_ID: String = "e3e5441f2a721ec5c277964f53006879e909db409f78b55d640709d739db0ccf"

    const val OPERATION_NAME: String = "Category"

    // Each dollar sign is escaped so the text keeps GraphQL variable names instead of becoming
    // Kotlin string templates.
    val OPERATION_DOCUMENT: String = "query Category(\$categoryId: ID!, \$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$capabilities: String!, \$format: String!, \$drmType: String!, \$overrun: Boolean!) { content(id: \$categoryId) { id title subItems { __typename ...CategoryContentList } type } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster: poster(format: { size: \$posterSize } ) { url } backgroundPoster: poster(format: { size: \$posterSize style: BLURRY } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { age obsolete_forAdult } actions { id type } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { age obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { age obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { year genres { nodes { title } } mdbTitleID } } } }" // ktlint-disable max-line-length

  }
}
