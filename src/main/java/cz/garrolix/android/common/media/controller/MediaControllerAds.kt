package cz.garrolix.android.common.media.controller

import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd

/**
 * Whole seconds left of [clientAd] as the countdown shows them, null when it is not the ad playing.
 */
fun MediaController.getClientAdUiRemainingTimeS(clientAd: VastClientAd): Int? {
    if (activeClientAd != clientAd || playback !is AdPlayback) return null
    val leftMs = clientAd.durationMs - (currentMediaPosition ?: 0L)
    return ((leftMs.coerceAtLeast(0) + 999) / 1000).toInt()
}

/**
 * True once the playing position is past the break's skip offset.
 */
fun VastAd.isPossibleToSkipAd(mediaController: MediaController): Boolean {
    val position = mediaController.broadcastPosition ?: return false
    return position.millis >= startTime.millis + skipOffsetS * 1000L
}
