package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntryFull
import javax.inject.Inject

/**
 * Builds playables and decides, at the server's current time, whether each can be played:
 * - live: the channel is not locked, or only by the parental PIN (asked before playing);
 * - timeshift: the event has started and its replay (Availability.TS) is offered, on such a channel;
 * - recording: the recording has started and not expired;
 * - VOD: the entry has a movie (or trailer) event.
 */
class PlayableFactory @Inject constructor(
    private val timeInfo: TimeInfo,
    private val liveData: PlayableLiveDataProvider?
) {
    /** Without the EPG: a live playable has only the program it is given. */
    constructor(timeInfo: TimeInfo) : this(timeInfo, null)

    /** A channel's live stream, by default with the program the EPG has on air now. */
    fun createLivePlayable(channel: Channel, program: Program? = liveData?.getCurrentLiveProgram(channel, timeInfo.now)): LivePlayable =
        LivePlayable(channel, program, canBePlayed = channel.isPlayable())

    fun createTsPlayable(channel: Channel, program: Program): TsPlayable {
        val now = timeInfo.now
        val started = !program.startTime.isAfter(now)
        val onAir = started && program.endTime.isAfter(now)
        return TsPlayable(
            channel = channel,
            program = program,
            canBePlayed = channel.isPlayable() && (onAir || (started && program.availability == Program.Availability.TS)),
            isContentLive = onAir,
            isUpcoming = !started
        )
    }

    fun createPvrPlayable(channel: Channel, record: Record): PvrPlayable {
        val now = timeInfo.now
        val started = !record.recordInfo.startTime.isAfter(now)
        return PvrPlayable(
            channel = channel,
            record = record,
            canBePlayed = started && record.recordInfo.expires.isAfter(now),
            isUpcoming = !started
        )
    }

    fun createVodPlayable(vodEntryFull: VodEntryFull): VodPlayable =
        VodMoviePlayable(vodEntryFull, vodEntryFull.mainEvent, canBePlayed = vodEntryFull.mainEvent != null)

    fun createVodTrailerPlayable(vodEntryFull: VodEntryFull): VodPlayable =
        VodTrailerPlayable(vodEntryFull, vodEntryFull.trailerEvent, canBePlayed = vodEntryFull.trailerEvent != null)

    /**
     * Rebuilds the playable, deciding again with the current time.
     */
    fun fromPlayableParcelable(parcelable: PlayableParcelable): Playable =
        when (val playable = parcelable.playable) {
            is LivePlayable -> createLivePlayable(playable.channel, playable.program)
            is TsPlayable -> createTsPlayable(playable.channel, playable.program)
            is PvrPlayable -> createPvrPlayable(playable.channel, playable.record)
            is VodMoviePlayable -> createVodPlayable(playable.vodEntryFull)
            is VodTrailerPlayable -> createVodTrailerPlayable(playable.vodEntryFull)
            is AdPlayable -> playable
        }.also { it.startPositionMs = parcelable.playable.startPositionMs }

    private fun Channel.isPlayable() = locked == Channel.Locked.NONE || locked == Channel.Locked.PIN
}
