package cz.garrolix.android.vast

import android.util.Xml
import androidx.media3.exoplayer.ExoPlayer
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

/**
 * The ads' side of the players: the players whose playback the ads follow (the main stream's and
 * the client-side ads'), and the viewing state ads report (sound off, fullscreen). It runs the ad
 * breaks of what plays: the breaks the stream answer lists, each started on the player when the
 * playback reaches it, its client ads read from the VAST document it names, played one after another,
 * then the content after the break. The screen hears of it through its [AdPlaybackListener]s.
 */
@Singleton
class VastManager @Inject constructor(
    private val okHttpClient: OkHttpClient
) {

    var mainPlayer: ExoPlayer? = null
        private set

    private val clientAdPlayers = mutableListOf<ExoPlayer>()

    var isMuted = false
        private set

    var isFullscreen = false
        private set

    private var mainListener: AdPlaybackListener? = null
    private var clientListener: AdPlaybackListener? = null
    private var content: Playback? = null
    private var ads: List<VastAd> = emptyList()
    private var loading: Disposable? = null

    /**
     * Connects a player built for the app: the main stream's player, or one that plays client-side
     * ads. A released player should not stay connected, so a newer main player replaces the older.
     */
    fun connectToExoplayer(exoPlayer: ExoPlayer, isMainPlayer: Boolean) {
        if (isMainPlayer) {
            mainPlayer = exoPlayer
        } else if (exoPlayer !in clientAdPlayers) {
            clientAdPlayers.add(exoPlayer)
        }
    }

    fun onMuteChanged(muted: Boolean) {
        isMuted = muted
    }

    fun onFullscreenChanged(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    /**
     * The screen's listener of breaks (null disconnects); it gets the breaks already known.
     */
    fun connectMainAdPlaybackListener(listener: AdPlaybackListener?) {
        mainListener = listener
        if (ads.isNotEmpty()) listener?.onAdDataLoaded(eventIdOf(content), ads)
    }

    /**
     * The screen's listener of client ads (null disconnects).
     */
    fun connectClientAdPlaybackListener(listener: AdPlaybackListener?) {
        clientListener = listener
    }

    /**
     * Follows the playback (the screen calls it once a second): takes the breaks of new content,
     * starts a break the playback reached (none while [freeSeek] runs), ends a client ad that played
     * out, and tells the time left until skipping.
     */
    fun onTick(mediaController: MediaController, freeSeek: VastFreeSeek) {
        val playback = mediaController.playback
        if (playback !is AdPlayback && playback != content) {
            content = playback
            ads = (playback as? TsPlayback)?.ads.orEmpty()
            mainListener?.onAdDataLoaded(eventIdOf(playback), ads)
        }
        val ad = mediaController.currentAd
        val clientAd = mediaController.activeClientAd
        when {
            ad == null -> {
                if (freeSeek.isActive) return
                val position = mediaController.broadcastPosition ?: return
                ads.firstOrNull { !it.isWatched && !position.isBefore(it.startTime) && position.isBefore(it.endTime) }
                    ?.let { startAdBreak(it, mediaController) }
            }
            clientAd != null -> {
                if ((mediaController.currentMediaPosition ?: 0L) >= clientAd.durationMs) nextClientAd(mediaController)
                else clientListener?.onAdRemainingSkipTimeChanged(getRemainingSkipTimeS(mediaController), clientAd)
            }
            playback !is AdPlayback -> {
                // the break plays in the stream itself (no client ads): it ends where the stream passes it
                val position = mediaController.broadcastPosition
                if (position != null && !position.isBefore(ad.endTime)) endAdBreak(mediaController)
                else mainListener?.onAdRemainingSkipTimeChanged(getRemainingSkipTimeS(mediaController), null)
            }
        }
    }

    /**
     * Seconds until the ad playing may be skipped (the client ad's skip offset, else the break's),
     * 0 once it may, null outside ads.
     */
    fun getRemainingSkipTimeS(mediaController: MediaController): Double? {
        mediaController.activeClientAd?.let { clientAd ->
            val position = mediaController.currentMediaPosition ?: 0L
            return (clientAd.skipOffsetMs - position).coerceAtLeast(0) / 1000.0
        }
        val ad = mediaController.currentAd ?: return null
        val position = mediaController.broadcastPosition ?: return null
        return (ad.startTime.millis + ad.skipOffsetS * 1000L - position.millis).coerceAtLeast(0) / 1000.0
    }

    /**
     * Skips the client ad playing (the next one plays), or the break; true once the break is over.
     */
    fun skipAd(mediaController: MediaController): Boolean {
        if (mediaController.activeClientAd != null) nextClientAd(mediaController) else endAdBreak(mediaController)
        return mediaController.currentAd == null
    }

    private fun startAdBreak(ad: VastAd, mediaController: MediaController) {
        mediaController.startAdBreak(ad)
        mainListener?.onAdPlaybackStarted(ad, null)
        val url = ad.vastUrl ?: return run { mainListener?.onAdClientsLoaded(ad, true) }
        loading?.dispose()
        loading = Single.fromCallable { readVast(url) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ clientAds -> onClientAdsLoaded(ad.copy(clientAds = clientAds), mediaController) }, { error ->
                Timber.w(error, "#VAST %s can't be read", url)
                onClientAdsLoaded(ad, mediaController)
            })
    }

    private fun onClientAdsLoaded(ad: VastAd, mediaController: MediaController) {
        if (mediaController.currentAd?.id != ad.id) return
        mediaController.startAdBreak(ad)
        // the main listener plays the first client ad where ads may play
        mainListener?.onAdClientsLoaded(ad, ad.clientAds.isEmpty())
        mediaController.activeClientAd?.let { clientListener?.onAdPlaybackStarted(ad, it) }
    }

    private fun nextClientAd(mediaController: MediaController) {
        val ad = mediaController.currentAd ?: return
        if (mediaController.playNextClientAdIfAvailable()) clientListener?.onAdPlaybackStarted(ad, mediaController.activeClientAd)
        else endAdBreak(mediaController)
    }

    private fun endAdBreak(mediaController: MediaController) {
        val ad = mediaController.currentAd ?: return
        loading?.dispose()
        mediaController.stopAdBreak()
        ads = ads.map { if (it.id == ad.id) it.copy(isWatched = true) else it }
        clientListener?.onAdPlaybackStopped()
        mainListener?.onAdPlaybackStopped()
        mainListener?.onAdDataLoaded(eventIdOf(content), ads)
    }

    private fun readVast(url: String): List<VastClientAd> =
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("VAST ${response.code}")
            parseVast(response.body?.string().orEmpty())
        }

    private fun eventIdOf(playback: Playback?): String? = (playback as? TsPlayback)?.playable?.program?.eventId
}

/**
 * The linear creatives of a VAST document in their sequence: media file, duration, skip offset
 * (a time or a share of the duration; none: not skippable) and click-through.
 */
internal fun parseVast(xml: String): List<VastClientAd> {
    val parser = Xml.newPullParser()
    parser.setInput(xml.reader())
    val ads = mutableListOf<Pair<Int, VastClientAd>>()
    var sequence = 0
    var skipOffset: String? = null
    var duration: String? = null
    var mediaUrl: String? = null
    var clickUrl: String? = null
    var inLinear = false
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            XmlPullParser.START_TAG -> when (parser.name) {
                "Ad" -> {
                    sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull() ?: (ads.size + 1)
                    duration = null; mediaUrl = null; clickUrl = null; skipOffset = null
                }
                "Linear" -> {
                    inLinear = true
                    skipOffset = parser.getAttributeValue(null, "skipoffset")
                }
                "Duration" -> if (inLinear) duration = parser.nextText().trim()
                "MediaFile" -> if (inLinear && mediaUrl == null) mediaUrl = parser.nextText().trim()
                "ClickThrough" -> if (inLinear) clickUrl = parser.nextText().trim()
            }
            XmlPullParser.END_TAG -> when (parser.name) {
                "Linear" -> inLinear = false
                "Ad" -> {
                    val durationMs = duration?.let { vastTimeMs(it) }
                    val url = mediaUrl
                    if (url != null && durationMs != null) {
                        val offsetMs = skipOffset?.trim()?.let {
                            if (it.endsWith("%")) it.dropLast(1).toLongOrNull()?.let { share -> durationMs * share / 100 }
                            else vastTimeMs(it)
                        }
                        ads += sequence to VastClientAd(url, durationMs, offsetMs != null, offsetMs ?: 0L, clickUrl?.ifEmpty { null })
                    }
                }
            }
        }
    }
    return ads.sortedBy { it.first }.map { it.second }
}

/**
 * A VAST time, HH:MM:SS or HH:MM:SS.mmm, in milliseconds; null when it is none.
 */
private fun vastTimeMs(time: String): Long? {
    val parts = time.split(":")
    if (parts.size != 3) return null
    val hours = parts[0].toLongOrNull() ?: return null
    val minutes = parts[1].toLongOrNull() ?: return null
    val seconds = parts[2].toDoubleOrNull() ?: return null
    return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
}
