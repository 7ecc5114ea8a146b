/*
 * Builds the single ApolloClient for the content API and runs a session step before every HTTP
 * request it sends. The interceptor runs for each request, including the second one that
 * ApiContent.execute sends after dropping the session on a "not logged in" error. That retry
 * therefore reads the session id afresh instead of reusing the old one.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.apollographql.apollo.network.okHttpClient
import cz.garrolix.android.common.extensions.withEndSlash
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.request.ApiSession
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The content API's Apollo client: `<apiUrl>graphql` on the app's OkHttp client, each request
 * carrying the REST session as the `sessionId` query parameter.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiContentModule {

    /**
     * The last path segment of the server URL, joined to apiUrl after withEndSlash().
     */
    const val GRAPHQL_PATH = "graphql"

    /**
     * Scoped as a singleton, so every caller shares this one client, its interceptor and the
     * injected OkHttpClient underneath.
     */
    @Provides
    @Singleton
    fun provideApolloClient(
        @Named("apiUrl") apiUrl: String,
        okHttpClient: OkHttpClient,
        apiSession: ApiSession
    ): ApolloClient = ApolloClient.Builder()
        .serverUrl(apiUrl.withEndSlash() + GRAPHQL_PATH)
        .okHttpClient(okHttpClient)
        .addHttpInterceptor(SessionHttpInterceptor(apiSession))
        .build()

    /**
     * Adds the session id, logging in first when there is none.
     */
    private class SessionHttpInterceptor(private val apiSession: ApiSession) : HttpInterceptor {
        override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
            // Moved to Dispatchers.IO so that a blocking lookup or login does not occupy the
            // caller's own dispatcher.
            val sessionId = withContext(Dispatchers.IO) { apiSession.requireSessionId() }
            // setQueryParameter replaces any sessionId already in the URL rather than adding a
            // second one.
            val url = request.url.toHttpUrl().newBuilder()
                .setQueryParameter(ApiRequestExecutor.SESSION_ID, sessionId)
                .build()
                .toString()
            // Only the URL is swapped; the method, headers and body are kept from the original
            // request.
            return chain.proceed(request.newBuilder(url = url).build())
        }
    }
}
