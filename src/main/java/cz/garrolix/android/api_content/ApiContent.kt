package cz.garrolix.android.api_content

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.buildJsonString
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import cz.garrolix.android.api_content.response.query.Menu
import cz.garrolix.android.api_content.response.query.UserInfoResponse
import cz.garrolix.android.entities.content.Content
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

    private suspend fun <D : Query.Data, T : Any> query(
        query: Query<D>,
        clazz: Class<T>,
        rootKey: String? = null
    ): ContentResult<T> {
        return try {
            var response = apolloClient.query(query).execute()
            if (response.errorCode() == NOT_LOGGED_IN) {
                apiSession.invalidateToken()
                response = apolloClient.query(query).execute()
            }
            val data = response.data
            val error = response.errors?.firstOrNull()
            when {
                error != null -> ContentResult.Error(ContentErrorData(error.message, response.errorCode()))
                data == null -> ContentResult.Error(ContentErrorData(response.exception?.message ?: "No data"))
                else -> ContentResult.Success(parse(buildJsonString { query.adapter().toJson(this, CustomScalarAdapters.Empty, data) }, clazz, rootKey))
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

    companion object {
        private const val NOT_LOGGED_IN = "not logged in"
    }
}
