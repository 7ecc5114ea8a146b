/*
 * Describes a GraphQL query that loads one content item by ID, with its artwork, child items and
 * optional filter lists, and maps the JSON reply onto the nested data classes below. The
 * constructor values are query variables that generated adapters serialize, and the response
 * adapter builds the Data tree from the selections. The isMobile flag decides which artwork fields
 * the server returns: poster variants when true, backdrop variants when false. Nullable fields
 * mark parts that are present only for certain runtime types or flag values.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.CategoryWithFiltersQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.CategoryWithFiltersQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.CategoryWithFiltersQuerySelections
import cz.garrolix.android.api_content.type.PictureStyleEnum
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * The Int size values and backgroundStyle go into the image format arguments, and contentID picks
 * the content node.
 */
data class CategoryWithFiltersQuery(
  val isMobile: Boolean,
  val contentID: String,
  val itemImageSize: Int,
  val imageSize: Int,
  val backgroundSize: Int,
  val backgroundStyle: PictureStyleEnum
) : Query<CategoryWithFiltersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the generated variables adapter, passing this instance so every constructor
    // property is written under its variable name.
    CategoryWithFiltersQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CategoryWithFiltersQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the root "data" field to the generated selection tree, so normalized caching follows the
   * same fields as the query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      cz.garrolix.android.api_content.type.Query.type
  ).selections(CategoryWithFiltersQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val __typename: String,
    val title: String,
    val poster: Poster?,
    val backdrop: Backdrop?,
    val backgroundPoster: BackgroundPoster?,
    val backgroundBackdrop: BackgroundBackdrop?,
    val subItems: SubItems,
    val onIFilterable: OnIFilterable?
  )

  data class Poster(
    val url: String
  )

  data class Backdrop(
    val url: String
  )

  data class BackgroundPoster(
    val url: String
  )

  data class BackgroundBackdrop(
    val url: String
  )

  data class SubItems(
    val nodes: kotlin.collections.List<Node>
  )

  /**
   * onChannelEvent and onIRecording hold inline-fragment data and are filled only when the node's
   * runtime type matches that fragment.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val backdrop: Backdrop1?,
    val availability: Availability,
    val onChannelEvent: OnChannelEvent?,
    val onIRecording: OnIRecording?
  )

  data class Backdrop1(
    val url: String
  )

  /**
   * All three fields are nullable, so a node may carry any mix of a problem text and time bounds.
   */
  data class Availability(
    val accessProblem: String?,
    val accessFrom: Double?,
    val accessTo: Double?
  )

  data class OnChannelEvent(
    val start: Double,
    val end: Double,
    val channel: Channel
  )

  data class Channel(
    val title: String
  )

  data class OnIRecording(
    val recordingMeta: RecordingMeta?
  )

  data class RecordingMeta(
    val start: Double,
    val end: Double,
    val channel: Channel1
  )

  data class Channel1(
    val title: String
  )

  /**
   * Non-null only when the content implements IFilterable, and filters itself may still be null.
   */
  data class OnIFilterable(
    val filters: Filters?
  )

  data class Filters(
    val overlap: Boolean,
    val list: kotlin.collections.List<List>,
    val defaultFilterID: String?,
    val defaultItemID: String?
  )

  /**
   * Named List, it shadows the standard type inside this class, so every collection here is
   * written as kotlin.collections.List.
   */
  data class List(
    val id: String,
    val title: String,
    val itemsID: kotlin.collections.List<String>
  )

  companion object {
    const val OPERATION_ID: String =
        "c1faa4b5af0ecc7825f9cebc2af47084a805675acaba11b17dda1e698cec0998"

    // A getter rather than a stored constant, so the string is produced on each access, and the
    // escaped dollar signs keep the GraphQL variable names literal.
    val OPERATION_DOCUMENT: String
      get() = "query CategoryWithFilters(\$isMobile: Boolean!, \$contentID: ID!, \$itemImageSize: Int!, \$imageSize: Int!, \$backgroundSize: Int!, \$backgroundStyle: PictureStyleEnum!) { content(id: \$contentID) { __typename title poster: poster(format: { size: \$imageSize } ) @include(if: \$isMobile) { url } backdrop: backdrop(format: { size: \$imageSize } ) @skip(if: \$isMobile) { url } backgroundPoster: poster(format: { size: \$backgroundSize style: \$backgroundStyle } ) @include(if: \$isMobile) { url } backgroundBackdrop: backdrop(format: { size: \$backgroundSize style: \$backgroundStyle } ) @skip(if: \$isMobile) { url } subItems { nodes { __typename id type view title backdrop(format: { size: \$itemImageSize } ) { url } availability { accessProblem accessFrom accessTo } ... on ChannelEvent { start end channel { title } } ... on IRecording { recordingMeta { start end channel { title } } } } } ... on IFilterable { filters { overlap list { id title itemsID } defaultFilterID defaultItemID } } } }"

    const val OPERATION_NAME: String = "CategoryWithFilters"
  }
}
