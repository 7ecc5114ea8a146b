/*
 * Runs request's callback at most once per GENERAL_REFRESH_DURATION of the app's clock, in whole
 * seconds, counting from construction. With the last refresh at 1000 s, a request at 1119 s is
 * ignored, while one at 1120 s runs and stores 1120.
 */
package cz.garrolix.android.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue

import cz.garrolix.android.common.extensions.getSeconds
import cz.garrolix.android.common.time.TimeInfo

import javax.inject.Inject

import org.joda.time.Duration

class RefreshTracker @Inject constructor(private val timeInfo: TimeInfo){

    var lastRefreshSeconds by mutableLongStateOf(timeInfo.now.getSeconds())
        private set

    fun request(onSuccess: (() -> Unit)? = null) {
        val now = timeInfo.now
        if (now.getSeconds() >= lastRefreshSeconds + Duration.millis(GENERAL_REFRESH_DURATION).standardSeconds) {
            lastRefreshSeconds = now.getSeconds()
            onSuccess?.invoke()
        }
    }
}
