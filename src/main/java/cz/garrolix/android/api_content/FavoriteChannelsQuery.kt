/*
 * Describes a GraphQL query that fetches the items of the content with id "favoriteChannels", each
 * with an id, a title, an optional description and an optional mono-style poster whose size is
 * posterSize. Apollo identifies the operation through id(), name() and document(), writes
 * posterSize as the query variable through serializeVariables, and parses the response through
 * adapter() into the nested Data, Content, SubItems, Node and Poster classes, following the
 * selections under rootField.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.garrolix.android.api_content.adapter.FavoriteChannelsQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.FavoriteChannelsQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.FavoriteChannelsQuerySelections

import java.io.IOException

/**
 * posterSize is declared Int! in the document, so it must always be supplied; it becomes the size
 * in the poster's format argument.
 */
data class FavoriteChannelsQuery(
  val posterSize: Int,
) : Query<FavoriteChannelsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands this query to the variables adapter, which writes posterSize as the $posterSize
    // variable.
    FavoriteChannelsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so the response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = FavoriteChannelsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and has the schema's Query type; its selections must match the
   * fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(FavoriteChannelsQuerySelections.__root)
    .build()

  /**
   * ```
   * Returns favorite channels
   * ```
   */
  data class Data(
    val content: Content,
  ) : Query.Data

  /**
   * ```
   * Retrieves a content with specific id.
   * ```
   */
  data class Content(
    /**
     * ```
     * Items of content
     * ```
     */
    val subItems: SubItems,
  )

  /**
   * ```
   * Container for a list of items.
   * ```
   */
  data class SubItems(
    /**
     * ```
     * List of items.
     * ```
     */
    val nodes: List<Node>,
  )

  /**
   * ```
   * A single item of the list.
   * ```
   */
  data class Node(
    /**
     * ```
     * Content object ID
     * ```
     */
    val id: String,
    val title: String,
    val description: String?,
    /**
     * ```
     * Image object.
     * ```
     */
    val poster: Poster?,
  )

  /**
   * ```
   * Image object.
   * ```
   */
  data class Poster(
    /**
     * ```
     * Target url.
     * ```
     */
    val url: String,
  )

  companion object {
    const val OPERATION_ID: String = "5ddc57d130bfb5e5c78d2b44414d83c12e42d12ba74abb877957ba4cd4f7a979"

    const val OPERATION_NAME: String = "FavoriteChannels"

    /**
     * A getter rather than a const, so the string is built on each access; ${'$'} inserts a
     * literal dollar sign, which keeps $posterSize out of Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query FavoriteChannels(${'$'}posterSize: Int!) { content(id: \"favoriteChannels\") { subItems { nodes { id title description poster(format: { size: ${'$'}posterSize style: MONO } ) { url } } } } }"
  }
}
