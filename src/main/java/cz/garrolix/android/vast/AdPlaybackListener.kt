package cz.garrolix.android.vast

import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd

/**
 * What the player's ad logic tells the screen: the ad breaks of an event, the start and end of a
 * break (the main ad) or of one of its client-side ads, and the time left until skipping.
 */
interface AdPlaybackListener {
    fun onAdDataLoaded(eventId: String?, ads: List<VastAd>)

    fun onAdPlaybackStarted(mainAd: VastAd, clientAd: VastClientAd?)

    fun onAdPlaybackStopped()

    fun onAdRemainingSkipTimeChanged(timeS: Double?, clientAd: VastClientAd?)

    fun onAdClientsLoaded(mainAd: VastAd, isEmpty: Boolean)
}
