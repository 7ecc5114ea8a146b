/*
 * Hilt builds the cache first, then the client that uses it. Both are singletons, so every
 * injection shares one client and its cache.
 */
package cz.garrolix.android.common.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The app's one OkHttp client (REST and GraphQL) with its HTTP cache in the "http" cache directory.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of on-disk HTTP cache.
     */
    private const val HTTP_CACHE_SIZE_BYTES = 10L * 1024 * 1024
    private const val TIMEOUT_SECONDS = 30L

    @Provides
    @Singleton
    fun provideHttpCache(@Named("httpCacheDir") httpCacheDir: File): Cache = Cache(httpCacheDir, HTTP_CACHE_SIZE_BYTES)

    /**
     * One 30-second limit covers connecting, reading and writing. A proxy is set only when the
     * config has one.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(config: OkHttpClientConfig, cache: Cache): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { config.proxyData?.let { proxy(it) } }
            .build()
}
