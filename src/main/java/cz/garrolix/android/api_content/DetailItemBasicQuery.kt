/*
 * Describes a single Apollo GraphQL query that fetches one content item's detail by ID, and gives
 * the Kotlin types its JSON response is parsed into. The constructor values are the query
 * variables, and the variables adapter writes them out. The response adapter from adapter() builds
 * the Data tree, and rootField() describes the same selection set for the cache. Each typed
 * fragment in the document becomes a nullable on* property on the enclosing class.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.garrolix.android.api_content.adapter.DetailItemBasicQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.DetailItemBasicQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.DetailItemBasicQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

data class DetailItemBasicQuery(
        val id: String,
        val posterSize: Int,
        val backdropSize: Int,
        val quality: Int,
        val format: String,
        val capabilities: String,
        val drmType: String,
        val overrun: Boolean,
        val includeMoreInfo: Boolean
) : Query<DetailItemBasicQuery.Data> {

	companion object {
		/**
		 * id() returns this constant. Apollo can send it in place of the full text to identify the
		 * operation, so it must stay paired with OPERATION_DOCUMENT.
		 */
		const val OPERATION_ID = "b8e4520637b3c4c8873ff5e33351af7e3a181119dcac5d8db6a1ecbd281b7abf"
		const val OPERATION_NAME = "DetailItemBasic"
		val OPERATION_DOCUMENT: String
            get() = """query DetailItemBasic(${"$"}id: ID!, ${"$"}posterSize: Int!, ${"$"}backdropSize: Int!, ${"$"}quality: Int!, ${"$"}format: String!, ${"$"}capabilities: String!, ${"$"}drmType: String!, ${"$"}overrun: Boolean!, ${"$"}includeMoreInfo: Boolean!) { content(id: ${"$"}id) { __typename id type view title description poster(format: { size: ${"$"}posterSize } ) { url } backdrop(format: { size: ${"$"}backdropSize } ) { url } availability { accessProblem accessFrom accessTo } ... on IPlayable { stream(ops: { quality: ${"$"}quality format: ${"$"}format capabilities: ${"$"}capabilities drmType: ${"$"}drmType overrun: ${"$"}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration audioLangs { title } subtitleLangs { title } } } watched { position } } ... on ChannelEvent { epgTitle channel { id title poster(format: { size: ${"$"}posterSize } ) { url } adultRating { obsolete_forAdult } type } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { year ratingStars duration shortTitle genres { nodes { title } } mdbTitleID origins @include(if: ${"$"}includeMoreInfo) { nodes { title } } actors @include(if: ${"$"}includeMoreInfo) { nodes { title } } directors @include(if: ${"$"}includeMoreInfo) { nodes { title } } } } subItems { nodes { __typename id ... on IShow { showMeta { shortTitle } } } } actions { id title type arguments { name value } } } }"""
	}

		override fun id(): String = OPERATION_ID

		override fun document(): String = OPERATION_DOCUMENT

		override fun name(): String = OPERATION_NAME

		/**
		 * Writes the constructor values as the JSON variables object, and withDefaultValues is
		 * passed through unchanged.
		 */
		override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
				DetailItemBasicQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
		}

		/**
		 * obj() wraps the generated Data adapter so it reads and writes a whole JSON object.
		 */
		override fun adapter(): Adapter<Data> = DetailItemBasicQuery_ResponseAdapter.Data.obj()

		override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
		)
        .selections(DetailItemBasicQuerySelections.__root)
        .build()

		data class Data(
        val content: Content
		) : Query.Data

		/**
		 * The on* properties are filled only when __typename satisfies that fragment's type
		 * condition, and are null otherwise. For example, a ChannelEvent item gets onChannelEvent,
		 * and also onIPlayable if that type implements IPlayable.
		 */
		data class Content(
        val __typename: String,
        val id: String,
        val type: String,
        val view: ViewEnum,
        val title: String,
        val description: String?,
        val poster: Poster?,
        val backdrop: Backdrop?,
        val availability: Availability,
        val subItems: SubItems,
        val actions: List<Action>,
        val onIPlayable: OnIPlayable?,
        val onChannelEvent: OnChannelEvent?,
        val onPvrRecording: OnPvrRecording?,
        val onIRecording: OnIRecording?,
        val onIShow: OnIShow1?
		)

		data class Poster(
        val url: String
		)

		data class Backdrop(
        val url: String
		)

		/**
		 * accessProblem and both time bounds are nullable, so callers must treat a missing bound
		 * as absent rather than zero.
		 */
		data class Availability(
        val accessProblem: String?,
        val accessFrom: Double?,
        val accessTo: Double?
		)

		data class SubItems(
        val nodes: List<Node>
		)

		data class Action(
        val id: String,
        val title: String,
        val type: String,
        val arguments: List<Argument>
		)

		data class OnIPlayable(
        val stream: Stream,
        val watched: Watched
		)

		data class OnChannelEvent(
        val epgTitle: String,
        val channel: Channel,
        val start: Double,
        val end: Double
		)

		data class OnPvrRecording(
        val epgTitle: String
		)

		data class OnIRecording(
        val recordingMeta: RecordingMeta?
		)

		/**
		 * Holds the full showMeta selection for the top-level item, unlike OnIShow, which carries
		 * only shortTitle for subItems nodes.
		 */
		data class OnIShow1(
        val showMeta: ShowMeta1
		)

		data class Node(
        val __typename: String,
        val id: String,
        val onIShow: OnIShow?
		)

		/**
		 * onStorageStream is non-null only when the stream's __typename matches StorageStream.
		 * Other stream types expose just __typename.
		 */
		data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?
		)

		data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val timeTo: Double?,
        val duration: Double?,
        val audioLangs: List<AudioLang>,
        val subtitleLangs: List<SubtitleLang>
		)

		data class Watched(
        val position: Double?
		)

		/**
		 * poster is requested with the same posterSize variable as the item's own poster.
		 */
		data class Channel(
        val id: String,
        val title: String,
        val poster: Poster1?,
        val adultRating: AdultRating?,
        val type: String
		)

		/**
		 * channel, start and end are required once recordingMeta itself is present.
		 */
		data class RecordingMeta(
        val channel: Channel1,
        val start: Double,
        val end: Double,
        @Deprecated(message = "used only by API Bridge")
        val obsolete_event: Obsolete_event?
		)

		/**
		 * origins, actors and directors are null whenever the query ran with includeMoreInfo =
		 * false, even if the server holds such data. genres is always selected.
		 */
		data class ShowMeta1(
        val year: String?,
        val ratingStars: Double?,
        val duration: Double?,
        val shortTitle: String?,
        val genres: Genres,
        val mdbTitleID: Int?,
        val origins: Origins?,
        val actors: Actors?,
        val directors: Directors?
		)

		/**
		 * Used only inside subItems nodes, where the query asks for shortTitle alone.
		 */
		data class OnIShow(
        val showMeta: ShowMeta
		)

		data class AudioLang(
        val title: String
		)

		data class SubtitleLang(
        val title: String
		)

		data class Poster1(
        val url: String
		)

		data class AdultRating(
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
		)

		data class Channel1(
        val id: String,
        val title: String,
        val adultRating: AdultRating1?
		)

		data class Obsolete_event(
        val id: String
		)

		/**
		 * Node1 through Node4 are the list entries of Genres, Origins, Actors and Directors
		 * respectively, and each selects only title.
		 */
		data class Node1(
        val title: String
		)

		data class Node2(
        val title: String
		)

		data class Node3(
        val title: String
		)

		data class Node4(
        val title: String
		)

		data class AdultRating1(
        @Deprecated(message = "used only by API Bridge")
        val obsolete_forAdult: Boolean
		)

		/**
		 * Name and value pairs attached to an Action, both required strings.
		 */
		data class Argument(
        val name: String,
        val value: String
		)

		data class ShowMeta(
        val shortTitle: String?
		)

		data class Genres(
        val nodes: List<Node1>
		)

		data class Origins(
        val nodes: List<Node2>
		)

		data class Actors(
        val nodes: List<Node3>
		)

		data class Directors(
        val nodes: List<Node4>
		)
}
