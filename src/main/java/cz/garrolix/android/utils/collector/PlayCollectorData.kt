package cz.garrolix.android.utils.collector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the collector is told about how a playback came about; carried from the screen the user
 * acted on to the player (events, fragment arguments).
 */
sealed class PlayCollectorData : Parcelable {

    /**
     * Started from [sourcePlay] for content [id]; [showId] is the content's show (MDB title),
     * [recommendationId] the recommendation it came from, [homeScreenPlayCollectorData] the
     * home-screen position when it was picked there.
     */
    @Parcelize
    data class SourcePlayCollectorData(
        val sourcePlay: SourcePlay,
        val id: String,
        val showId: Long? = null,
        val homeScreenPlayCollectorData: HomeScreenPlayCollectorData? = null,
        val recommendationId: String? = null
    ) : PlayCollectorData()

    /**
     * Picked on a home-screen [screen]: content [id] at [position] of category [categoryId], the
     * category at [categoryPosition] of catalog [catalogId]. [playAction] is settled when the
     * playback starts.
     */
    @Parcelize
    data class HomeScreenPlayCollectorData(
        val id: String,
        val catalogId: String? = null,
        val categoryId: String? = null,
        val position: Int,
        val categoryPosition: Int? = null,
        var playAction: CollectorPlayAction,
        val screen: CollectorHomeScreenPlayScreen
    ) : PlayCollectorData()
}
