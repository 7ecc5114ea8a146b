package cz.garrolix.android.api_content

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.buildJsonString
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import cz.garrolix.android.api_content.response.query.Menu
import cz.garrolix.android.api_content.response.query.PlaylistPageResult
import cz.garrolix.android.api_content.response.query.UserInfoResponse
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentList
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.androidapi.request.ApiSession
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import okio.Buffer

/**
 * Runs the content API's GraphQL operations and hands their data out as the app's entities: the
 * operation's data is written back to JSON and read with [MoshiParser]. When the server says the
 * session has ended, the session is dropped and the operation sent once more (with a new one).
 */
@Singleton
class ApiContent @Inject constructor(
    private val apolloClient: ApolloClient,
    private val moshiParser: MoshiParser,
    private val apiSession: ApiSession
) {

    suspend fun getMenu(): ContentResult<Menu> = query(MenuQuery(), Menu::class.java, "menu")

    suspend fun getUserInfoMobile(): ContentResult<UserInfoResponse> =
        query(UserInfoMobileQuery(), UserInfoResponse::class.java)

    suspend fun getUserInfoTv(): ContentResult<UserInfoResponse> =
        query(UserInfoTvQuery(), UserInfoResponse::class.java)

    /** A content item with its sub-items (the local channel list "channels:tv" / "channels:radio"). */
    suspend fun getLocalChannelList(id: String, posterSize: Int, timeFrom: Double, timeTo: Double): ContentResult<Content> =
        query(LocalChannelListQuery(id, posterSize, timeFrom, timeTo), Content::class.java, "content")

    /** The player's list around [id]: the page [offset]..[offset] + [limit] counted from it (negative before it). */
    suspend fun getPlaylistPage(id: String, backdropSize: Int, categoryId: String?, offset: Int, limit: Int): ContentResult<PlaylistPageResult> =
        when (val result = query(PlaylistQuery(id, backdropSize, Optional.presentIfNotNull(categoryId), offset, limit), PlayableContent::class.java, "content")) {
            is ContentResult.Success -> {
                val list = result.data.playlists?.nodes?.firstOrNull()?.subItems
                ContentResult.Success(PlaylistPageResult(list?.nodes.orEmpty(), list?.pageInfo))
            }
            is ContentResult.Error -> result
        }

    /** Runs [query]; its data (or the field [rootKey] of it) read as [clazz]. */
    suspend fun <D : Query.Data, T : Any> query(
        query: Query<D>,
        clazz: Class<T>,
        rootKey: String? = null
    ): ContentResult<T> = execute(query, { apolloClient.query(query) }, clazz, rootKey)

    /** Runs [mutation]; its data (or the field [rootKey] of it) read as [clazz]. */
    suspend fun <D : Mutation.Data, T : Any> mutate(
        mutation: Mutation<D>,
        clazz: Class<T>,
        rootKey: String? = null
    ): ContentResult<T> = execute(mutation, { apolloClient.mutation(mutation) }, clazz, rootKey)

    private suspend fun <D : Operation.Data, T : Any> execute(
        operation: Operation<D>,
        call: () -> ApolloCall<D>,
        clazz: Class<T>,
        rootKey: String?
    ): ContentResult<T> {
        return try {
            var response = call().execute()
            if (response.errorCode() == NOT_LOGGED_IN) {
                apiSession.invalidateToken()
                response = call().execute()
            }
            val data = response.data
            val error = response.errors?.firstOrNull()
            when {
                error != null -> ContentResult.Error(ContentErrorData(error.message, response.errorCode()))
                data == null -> ContentResult.Error(ContentErrorData(response.exception?.message ?: "No data"))
                else -> ContentResult.Success(parse(buildJsonString { operation.adapter().toJson(this, CustomScalarAdapters.Empty, data) }, clazz, rootKey))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ContentResult.Error(ContentErrorData(e.message ?: e.javaClass.simpleName))
        }
    }

    private fun ApolloResponse<*>.errorCode(): String? = errors?.firstOrNull()?.extensions?.get("code") as? String

    private fun <T : Any> parse(json: String, clazz: Class<T>, rootKey: String?): T {
        val adapter = moshiParser.adapter<T>(clazz)
        if (rootKey == null) return adapter.fromJson(json) ?: throw JsonDataException("Empty data")
        JsonReader.of(Buffer().writeUtf8(json)).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == rootKey) return adapter.fromJson(reader) ?: throw JsonDataException("Empty \"$rootKey\"")
                reader.skipValue()
            }
        }
        throw JsonDataException("No \"$rootKey\" in the data")
    }

    /** A playable content's lists (PlaylistQuery). */
    internal data class PlayableContent(val playlists: ContentList? = null)

    companion object {
        private const val NOT_LOGGED_IN = "not logged in"
    }
}
