/*
 * Shared view-model logic for channel lists. It finds the channel of the broadcast now playing in
 * the media controller. It also formats a program's time span and measures its elapsed progress
 * against the injected clock.
 */
package cz.garrolix.android.screens.channels.base

import androidx.lifecycle.ViewModel
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

open class BaseChannelsViewModel(
    private val mediaController: MediaController,
    private val timeInfo: TimeInfo
): ViewModel() {

    /**
     * Null when nothing is playing or the playable is not a BroadcastPlayable.
     */
    protected fun getActiveChannelId(): String? = (mediaController.playback?.playable as? BroadcastPlayable)?.channel?.id

    fun getTimeRange(program: Program?): String?
    {
        if (program == null) return null
        val begin = DateTime(program.startTime.millis)
        val end = DateTime(program.endTime.millis)
        return "${begin.toString(CHANNEL_TIME_FORMAT)}\u2013${end.toString(CHANNEL_TIME_FORMAT)}"
    }

    fun getChannelProgressPercentage(program: Program?): Int? {
        if (program == null) return null
        val duration = program.duration.millis
        // Avoids dividing by zero for zero-length programs.
        if (duration == 0L) return null
        val timeSinceStart = timeInfo.now.millis - program.startTime.millis
        // Example: started 30 minutes ago and 60 minutes long gives 50. Values before the start
        // are negative and values after the end exceed 100, hence the clamp.
        val progressPercentage = (timeSinceStart * 100) / duration
        return progressPercentage.toInt().coerceIn(0, 100)
    }

    fun getChannelProgressFraction(program: Program?): Float? = getChannelProgressPercentage(program)?.let { it / 100f }
}

private const val CHANNEL_TIME_FORMAT = "HH:mm"
