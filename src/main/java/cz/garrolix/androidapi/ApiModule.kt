/*
 * Gives Hilt's singleton component one ApiRequestExecutor. It is built from the shared OkHttp
 * client, the Moshi parser, the API session and an optional request-signing function.
 */
package cz.garrolix.androidapi

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.util.signing.SignDataWithFunction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The REST client's request executor, on the app's OkHttp client (NetworkModule). [Api],
 * [ApiSession] and [ApiHandlers] are injected by their constructors.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * The signing function is bound under the name "signDataWithFunction" and wrapped in Optional,
     * so a build without one still gets an executor. JvmSuppressWildcards keeps the generic type
     * Dagger sees the same as that binding's type.
     */
    @Provides
    @Singleton
    fun provideApiRequestExecutor(
        okHttpClient: OkHttpClient,
        moshiParser: MoshiParser,
        apiSession: ApiSession,
        @Named("signDataWithFunction") signDataWithFunction: Optional<@JvmSuppressWildcards SignDataWithFunction>
    ): ApiRequestExecutor = ApiRequestExecutor(okHttpClient, moshiParser, apiSession, signDataWithFunction)
}
