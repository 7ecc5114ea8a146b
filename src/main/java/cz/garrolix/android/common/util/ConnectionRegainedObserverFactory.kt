/*
 * The factory binds the application context into each observer. The observer registers a
 * connectivity callback on start and removes it on stop, and the held callback doubles as its
 * started flag. A failed registration or unregistration is logged, never thrown, so callers can
 * start and stop without guarding.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Makes observers that call back when the device gets a network again.
 */
class ConnectionRegainedObserverFactory @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    /**
     * [reportFailures] logs a failed registration as an error instead of a warning.
     */
    fun create(reportFailures: Boolean, onConnectionRegained: () -> Unit): ConnectionRegainedObserver =
        ConnectionRegainedObserver(appContext, reportFailures, onConnectionRegained)
}

/**
 * Calls [onConnectionRegained] each time a network with internet becomes available between
 * [start] and [stop].
 */
class ConnectionRegainedObserver(
    private val appContext: Context,
    private val reportFailures: Boolean,
    private val onConnectionRegained: () -> Unit
) {

    /**
     * Non-null exactly while a callback is registered: start sets it only after registration
     * succeeds, and stop clears it before unregistering.
     */
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun start() {
        // A second start while registered does nothing, so one observer never holds two callbacks.
        if (callback != null) return
        // With no connectivity service the observer stays stopped, and a later start tries again.
        val manager = appContext.getSystemService(ConnectivityManager::class.java) ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // The callback fires for each matching network that becomes available, including one
            // already connected at registration, so the first call can come right after start.
            override fun onAvailable(network: Network) = onConnectionRegained()
        }
        try {
            val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            manager.registerNetworkCallback(request, networkCallback)
            // Stored only after registration succeeds, so after a failed start, stop is a no-op
            // and start can retry.
            callback = networkCallback
        } catch (e: RuntimeException) {
            if (reportFailures) Timber.e(e) else Timber.w(e)
        }
    }

    fun stop() {
        val networkCallback = callback ?: return
        // Cleared before unregistering, so even if unregistering throws, the observer counts as
        // stopped and start can register anew.
        callback = null
        try {
            appContext.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        } catch (e: RuntimeException) {
            Timber.w(e)
        }
    }
}
