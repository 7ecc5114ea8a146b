package cz.garrolix.android.common.di

import java.net.Proxy

/**
 * How the app's OkHttp client is set up: the HTTP proxy to go through, if any, and whether the
 * connection is handled in a custom way (a proxy or a custom API URL is in use).
 */
data class OkHttpClientConfig(
    val proxyData: Proxy?,
    val customHandling: Boolean
)
