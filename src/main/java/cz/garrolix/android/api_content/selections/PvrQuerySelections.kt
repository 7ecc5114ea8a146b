/*
 * Describes, as Apollo compiled selections, the field tree a PVR content query asks for, starting
 * at the public __root and reaching every nested list through private vals. The root fetches
 * content with the fixed id "pvr", and only when its __typename is Pvr does it read storage
 * figures, per-group usage and three levels of subItems. Each level narrows what it selects: the
 * middle level carries full item detail with type-conditioned fragments, while the deepest keeps
 * only ids and a page total. The lists are declared leaf first because object properties
 * initialise in textual order, so a parent must follow every child list it references.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.garrolix.android.api_content.type.Action
import cz.garrolix.android.api_content.type.ActionArgument
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.PageInfo
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.Profile
import cz.garrolix.android.api_content.type.PvrGroupUsage
import cz.garrolix.android.api_content.type.Query
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Holds no mutable state; each list is built once, when the object is first accessed, and is then
 * shared by every read.
 */
public object PvrQuerySelections {
  /**
   * Entries of the non-null usedByGroup list, each pairing a group title with its required used
   * figure.
   */
  private val __usedByGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "used",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Access window and problem text for an item; all three fields are nullable, so an item may come
   * back with none of them.
   */
  private val __availability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessTo",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessProblem",
      type = GraphQLString.type
    ).build()
  )

  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * duration is nullable even though showMeta itself is required wherever the IShow fragment
   * applies.
   */
  private val __showMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  private val __onIShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Each action's arguments form a non-null list of non-null name/value pairs, so an action with
   * no arguments must come back as an empty list, not null.
   */
  private val __arguments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __actions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "arguments",
      type = ActionArgument.type.notNull().list().notNull()
    ).selections(__arguments).build()
  )

  /**
   * start and expires are required only once recordingMeta is present; the field itself is
   * nullable under the IRecording fragment, so a recording may carry neither.
   */
  private val __recordingMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expires",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __onIRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The avatar argument combines the posterSize operation variable, resolved from the query's
   * variable values, with the literal style ORIGINAL.
   */
  private val __profile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(Profile.__avatar_format).value(
        mapOf<String, Any>(
          "size" to CompiledVariable("posterSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(__avatar).build()
  )

  /**
   * Second selection on recordingMeta, used by the PvrRecording fragment. A PvrRecording node
   * matches both this fragment and IRecording, so its recordingMeta carries start, expires and
   * profile together.
   */
  private val __recordingMeta1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile).build()
  )

  private val __onPvrRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta1).build()
  )

  /**
   * Same shape as __avatar, held as a separate list for the path under the PvrBundle fragment.
   */
  private val __avatar1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape and arguments as __profile, but reached through the PvrBundle fragment instead of
   * PvrRecording.
   */
  private val __profile1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(Profile.__avatar_format).value(
        mapOf<String, Any>(
          "size" to CompiledVariable("posterSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(__avatar1).build()
  )

  private val __onPvrBundle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profile",
      type = Profile.type
    ).selections(__profile1).build()
  )

  /**
   * total is a nullable Int, so a count may be missing even when pageInfo is present.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  private val __subItems3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * Deepest item level selects only the id and how many children the item has, without fetching
   * those children.
   */
  private val __nodes2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems3).build()
  )

  private val __subItems2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes2).build()
  )

  /**
   * Middle item level with full detail. __typename is selected so each node can be matched against
   * the fragment type conditions below; a node whose type is in no possibleTypes list gets only
   * the plain fields. For example, a PvrRecording matches IShow, IRecording and PvrRecording,
   * while a PvrBundle matches IShow and PvrBundle. The backdrop argument takes its size from the
   * backdropSize variable.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "view",
      type = ViewEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(IContent.__backdrop_format).value(
        mapOf<String, Any>(
          "size" to CompiledVariable("backdropSize"),
          "style" to "ORIGINAL"
        )
      ).build()
    )).selections(__backdrop).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(__onIShow).build(),
    CompiledField.Builder(
      name = "actions",
      type = Action.type.notNull().list().notNull()
    ).selections(__actions).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(__onIRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(__onPvrRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrBundle",
      possibleTypes = listOf("PvrBundle")
    ).selections(__onPvrBundle).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems2).build()
  )

  private val __subItems1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * Top item level carries only identity, view and title, plus its children, and selects no
   * __typename because it uses no fragments.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "view",
      type = ViewEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems1).build()
  )

  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  /**
   * capacity and free are nullable while used is required, so consumers cannot assume the
   * remaining space is known.
   */
  private val __onPvr: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "capacity",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "free",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "used",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "usedByGroup",
      type = PvrGroupUsage.type.notNull().list().notNull()
    ).selections(__usedByGroup).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build()
  )

  /**
   * Content of any type other than Pvr yields only __typename, since every other field sits inside
   * the Pvr fragment.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pvr",
      possibleTypes = listOf("Pvr")
    ).selections(__onPvr).build()
  )

  /**
   * Only public member and the entry to the whole tree. The id argument is the literal "pvr"
   * rather than a variable, so this query always targets the same content node; only posterSize
   * and backdropSize deeper down vary per request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__content_id).value("pvr").build()
    )).selections(__content).build()
  )
}
