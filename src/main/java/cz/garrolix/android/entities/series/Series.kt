package cz.garrolix.android.entities.series

import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playbase.Record

/**
 * A series with its seasons. Broadcast is a channel's series (recorded or recordable episodes).
 */
sealed class Series {
    data class Broadcast(
        val id: Long,
        val title: String? = null,
        val seasons: List<Season.Broadcast> = emptyList()
    ) : Series() {
        val allEpisodes: List<Episode.Broadcast>
            get() = seasons.flatMap { it.episodes }
    }
}

sealed class Season {
    /**
     * A season by [number], or by [name] where it has no number.
     */
    data class Broadcast(
        val number: Int? = null,
        val name: String? = null,
        val episodes: List<Episode.Broadcast> = emptyList()
    ) : Season() {
        fun hasRecordedEpisodes(): Boolean = episodes.any { it.isRecorded }
    }
}

sealed class Episode {
    /**
     * One broadcast episode; [recordInfo] is set once it is recorded.
     */
    data class Broadcast(
        val playable: BroadcastPlayable,
        val recordInfo: Record.RecordInfo? = null
    ) : Episode() {
        val isRecorded: Boolean
            get() = recordInfo != null

        val isProlongable: Boolean
            get() = recordInfo?.isProlongable == true
    }
}
