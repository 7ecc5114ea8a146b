package cz.garrolix.android.utils.collector

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the user started a playback or opened a detail from, as reported to the collector by [id].
 */
sealed class SourcePlay(val id: String) : Parcelable {

    @Parcelize data object Player : SourcePlay("player")
    @Parcelize data object Link : SourcePlay("link")
    @Parcelize data object Pvr : SourcePlay("pvr")
    @Parcelize data object Epg : SourcePlay("epg")
    @Parcelize data object LocalEpg : SourcePlay("localEpg")
    @Parcelize data object ChannelList : SourcePlay("channelList")
    @Parcelize data object Search : SourcePlay("search")
    @Parcelize data object Bookmark : SourcePlay("bookmark")
    @Parcelize data object Recommendation : SourcePlay("recommendation")
    @Parcelize data object SimilarShow : SourcePlay("similarShow")
    @Parcelize data object MarketingMessage : SourcePlay("marketingMessage")
    @Parcelize data object Vod : SourcePlay("vod")

    /**
     * A catalog (home screen, VOD...) of id [catalogId].
     */
    @Parcelize data class Catalog(val catalogId: String) : SourcePlay(catalogId)

    /**
     * A source known only by its id (e.g. passed through a navigation route).
     */
    @Parcelize data class Unknown(val sourceId: String) : SourcePlay(sourceId)
}
