package cz.garrolix.android.common.media.loader

import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Resolves what the user asked to play into a stream: a live channel's stream from its playlist
 * entry, a past event's replay (api/event-timeshift), a recording (api/record-timeshift) and a VOD
 * event (vod-api/get-event-stream), in the app's stream quality and the device's capabilities.
 */
class PlaybackLoader @Inject constructor(
    private val api: Api,
    @Named("streamQuality") private val streamQuality: Provider<Int>,
    @Named("capabilities") private val capabilities: Provider<Capabilities>
) {

    /**
     * Fails with [NotPlayableException] for a playable that can't be played (not subscribed,
     * no stream).
     */
    fun load(playable: Playable): Single<Playback> {
        if (!playable.canBePlayed) return Single.error(NotPlayableException(playable))
        return when (playable) {
            is LivePlayable -> playable.channel.url
                ?.let { Single.just<Playback>(LivePlayback(playable, it)) }
                ?: Single.error(NotPlayableException(playable))
            is TsPlayable -> api.getTimeShift(
                playable.program.eventId, STREAM_FORMAT, STREAM_FORMAT, null,
                capabilities.get().capabilities, streamQuality.get(), false, playable.isContentLive
            ).firstOrError().map { timeShift ->
                val program = timeShift.eventEpg ?: playable.program
                TsPlayback(
                    playable,
                    timeShift.url ?: throw NotPlayableException(playable),
                    TsPlayback.TimeShift(program.startTime, program.endTime),
                    ads = timeShift.ads
                )
            }
            is PvrPlayable -> api.getRecordTimeShift(
                playable.recordInfo.id, STREAM_FORMAT, STREAM_FORMAT, null,
                capabilities.get().capabilities, streamQuality.get(), false
            ).firstOrError().map { PvrPlayback(playable, it.url ?: throw NotPlayableException(playable)) }
            is VodPlayable -> {
                val event = playable.vodEvent ?: return Single.error(NotPlayableException(playable))
                api.getVodEventStream(event, STREAM_FORMAT, false, capabilities.get().capabilities, streamQuality.get(), false)
                    .firstOrError()
                    .map { VodPlayback(playable, it.url) }
            }
            // An ad is played from its own media file, never resolved here.
            else -> Single.error(NotPlayableException(playable))
        }
    }

    class NotPlayableException(val playable: Playable) : Exception("Not playable: ${playable.id}")

    companion object {
        private const val STREAM_FORMAT = "m3u8"
    }
}
