/*
 * Formats a count of seconds as a countdown, with hours shown only when nonzero.
 */
package cz.garrolix.android.common.util

import javax.inject.Inject

class RemainingTimeFormatter @Inject constructor() {

    /**
     * "0:05", "1:30", "1:02:03" for that many seconds.
     */
    fun formatTimeLeft(seconds: Long): String {
        // Negative input shows as "0:00"; 3723 seconds gives 1 hour, 2 minutes and 3 seconds, so
        // "1:02:03".
        val s = seconds.coerceAtLeast(0)
        val hours = s / 3600
        val minutes = (s / 60) % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, s % 60) else "%d:%02d".format(minutes, s % 60)
    }
}
