/*
 * Describes an Apollo GraphQL query that fetches the content node with id "pvr". For a Pvr node it
 * returns storage figures, usage per group, and two levels of sub-items carrying availability,
 * backdrop, actions and recording or profile details. The two constructor Ints are written out as
 * the query variables. The response adapter parses the JSON reply into the nested Data classes,
 * and rootField describes the same selection tree under the schema's Query type.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.adapter.PvrQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.PvrQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.PvrQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * backdropSize becomes $backdropSize, which sets the backdrop image size. posterSize becomes
 * $posterSize, which sets the size of both avatar requests. Equal sizes give equal queries, since
 * this is a data class.
 */
data class PvrQuery(
  val backdropSize: Int,
  val posterSize: Int,
) : Query<PvrQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes itself to the variables adapter, which writes both Int fields, since both are required
   * Int! variables. The withDefaultValues flag is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    PvrQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Apollo's obj() wraps the Data response adapter so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PvrQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and is typed as the schema Query. Its child selections come from
   * PvrQuerySelections and must match the document text below.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(selections = PvrQuerySelections.__root)
    .build()

  data class Data(
    val content: Content,
  ) : Query.Data

  /**
   * onPvr is filled only when __typename names Pvr or a subtype; otherwise only the type name
   * arrives.
   */
  data class Content(
    val __typename: String,
    val onPvr: OnPvr?,
  )

  /**
   * capacity and free may be absent, but used and usedByGroup are always required.
   */
  data class OnPvr(
    val capacity: Double?,
    val free: Double?,
    val used: Double,
    val usedByGroup: List<UsedByGroup>,
    val subItems: SubItems,
  )

  data class UsedByGroup(
    val title: String,
    val used: Double,
  )

  data class SubItems(
    val nodes: List<Node>,
  )

  data class Node(
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val subItems: SubItems1,
  )

  data class SubItems1(
    val nodes: List<Node1>,
  )

  /**
   * Each on* field is non-null only when the node's __typename matches that fragment. One node may
   * fill several of them, such as onIRecording and onPvrRecording together.
   */
  data class Node1(
    val __typename: String,
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val availability: Availability,
    val backdrop: Backdrop?,
    val actions: List<Action>,
    val subItems: SubItems2,
    val onIShow: OnIShow?,
    val onIRecording: OnIRecording?,
    val onPvrRecording: OnPvrRecording?,
    val onPvrBundle: OnPvrBundle?,
  )

  data class Availability(
    val accessFrom: Double?,
    val accessTo: Double?,
    val accessProblem: String?,
  )

  data class Backdrop(
    val url: String,
  )

  data class Action(
    val id: String,
    val title: String,
    val type: String,
    val arguments: List<Argument>,
  )

  data class Argument(
    val name: String,
    val value: String,
  )

  data class SubItems2(
    val nodes: List<Node2>,
  )

  /**
   * Holds only the child's id and its child count, not the grandchildren themselves. total is null
   * when the server omits it.
   */
  data class Node2(
    val id: String,
    val subItems: SubItems3,
  )

  data class SubItems3(
    val pageInfo: PageInfo,
  )

  data class PageInfo(
    val total: Int?,
  )

  data class OnIShow(
    val showMeta: ShowMeta,
  )

  data class ShowMeta(
    val duration: Double?,
  )

  data class OnIRecording(
    val recordingMeta: RecordingMeta?,
  )

  data class RecordingMeta(
    val start: Double,
    val expires: Double,
  )

  data class OnPvrRecording(
    val recordingMeta: RecordingMeta1?,
  )

  data class RecordingMeta1(
    val profile: Profile?,
  )

  data class Profile(
    val id: String,
    val avatar: Avatar?,
  )

  data class Avatar(
    val url: String,
  )

  data class OnPvrBundle(
    val profile: Profile1?,
  )

  /**
   * Shares its shape with Profile but is a separate class, because it comes from the PvrBundle
   * fragment rather than PvrRecording.
   */
  data class Profile1(
    val id: String,
    val avatar: Avatar1?,
  )

  data class Avatar1(
    val url: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "f18d83a0af7ad639627cfa88dbb844e2222943734815a41ad97d1139080f7728"

    // The text must match the selection tree in rootField and the field order the response adapter
    // reads. Changing one without the others breaks parsing.
    val OPERATION_DOCUMENT: String
      get() =
        "query Pvr(\$backdropSize: Int!, \$posterSize: Int!) { content(id: \"pvr\") { __typename " +
        "... on Pvr { capacity free used usedByGroup { title used } subItems { nodes { id type " +
        "view title subItems { nodes { __typename id type view title availability { accessFrom " +
        "accessTo accessProblem } backdrop(format: { size: \$backdropSize } ) { url } ... on " +
        "IShow { showMeta { duration } } actions { id title type arguments { name value } } ... " +
        "on IRecording { recordingMeta { start expires } } ... on PvrRecording { recordingMeta { " +
        "profile { id avatar(format: { size: \$posterSize } ) { url } } } } ... on PvrBundle { " +
        "profile { id avatar(format: { size: \$posterSize } ) { url } } } subItems { nodes { id " +
        "subItems { pageInfo { total } } } } } } } } } } }"

    // Must equal the name declared after "query" in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "Pvr"
  }
}
