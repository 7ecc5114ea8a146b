/*
 * Restarts the app process, optionally first sending the collector's pending messages. In both
 * cases the restart runs inside one callback, which is invoked by the collector once its send
 * finishes, or invoked directly.
 */
package cz.garrolix.android.mobile.core.util

import android.content.Context
import android.preference.PreferenceManager
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.CollectorPostCallback
import cz.garrolix.android.common.util.ProcessPhoenix
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class RestartWrapperImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val collectorApi: CollectorApi
) : RestartWrapper {

    override fun restart(flushCollector: Boolean) {
        val timber = Timber.Forest
        // The callback ignores its Boolean argument, so the restart happens whether or not the
        // send succeeded.
        val finishedCallback = CollectorPostCallback {
            timber.d("Restarting app")
            val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            // commit writes synchronously, so it returns before the process is rebuilt.
            preferences.edit().commit()
            ProcessPhoenix.triggerRebirth(appContext)
        }
        if (flushCollector) {
            collectorApi.sendPendingMessages(finishedCallback)
        } else {
            // The callback is invoked directly, so the restart runs at once on the calling thread.
            finishedCallback.response(true)
        }
    }
}
