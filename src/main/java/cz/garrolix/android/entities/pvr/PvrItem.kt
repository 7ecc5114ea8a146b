/*
 * Wraps recordings for the PVR lists: each row takes its channel, title, duration and backdrop
 * from a PvrPlayable, directly for a movie or through the episode's playable, while a series row
 * uses its SeriesInfo and has no description or backdrop.
 */
package cz.garrolix.android.entities.pvr

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.series.Episode
import org.joda.time.Duration

/**
 * A row of the PVR lists: a recorded movie (single recording), a recorded series, or one episode of
 * a series.
 */
sealed class PvrItem {
    abstract val channel: Channel
    abstract val title: String?
    abstract val description: String?
    abstract val duration: Duration?
    abstract val backdrop: String?

    data class OfMovie(val playable: PvrPlayable) : PvrItem() {
        override val channel: Channel get() = playable.channel
        val program: Program? get() = playable.program
        // The program's title, falling back to the channel's when there is no program.
        override val title: String? get() = playable.title
        // Comes from the recording's program, so it is null when the record carries no program.
        override val description: String? get() = program?.description
        // Spans the recording's own start to end, not the program's times.
        override val duration: Duration? get() = playable.duration
        override val backdrop: String? get() = playable.backdrop
    }

    data class OfSeries(override val channel: Channel, val series: SeriesInfo) : PvrItem() {
        override val title: String? get() = series.title
        override val description: String? get() = null
        override val duration: Duration? get() = series.recordedEpisodesDuration
        override val backdrop: String? get() = null
    }

    data class OfEpisode(val episode: Episode.Broadcast) : PvrItem() {
        /**
         * The episode's playable may be a live, timeshift or recording playable.
         */
        override val channel: Channel get() = episode.playable.channel
        val program: Program? get() = episode.playable.program
        override val title: String? get() = episode.playable.title
        override val description: String? get() = program?.description
        override val duration: Duration? get() = episode.playable.duration
        override val backdrop: String? get() = episode.playable.backdrop
    }
}
