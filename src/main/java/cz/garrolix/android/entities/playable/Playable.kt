package cz.garrolix.android.entities.playable

import android.os.Parcelable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEvent
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Something the player can play: a live channel, a past broadcast (timeshift), a recording, a VOD
 * movie or trailer, or an ad. Whether it [canBePlayed] now is decided when it is created (see
 * [PlayableFactory]).
 */
sealed class Playable : Parcelable {
    abstract val id: String

    /**
     * The item's id in the content API ("tvChannel:1", "channelEvent:123"...), null for ads.
     */
    abstract val contentId: String?
    abstract val title: String?
    abstract val canBePlayed: Boolean
    open val poster: String? get() = null
    open val backdrop: String? get() = null
    open val isPinProtected: Boolean get() = false

    /**
     * Null where seeking doesn't apply (live).
     */
    open val canBeSeeked: Boolean? get() = true
    open val canBeResumed: Boolean get() = true
    open val isContentLive: Boolean get() = false
    open val isRadio: Boolean get() = false
    open val startTime: DateTime? get() = null
    open val endTime: DateTime? get() = null
    open val duration: Duration? get() = null
    open val eventId: String? get() = null

    /**
     * Where playback starts, in milliseconds from the stream's start.
     */
    @IgnoredOnParcel
    var startPositionMs: Long = 0L

    fun parcelize(): PlayableParcelable = PlayableParcelable(this)
}

/**
 * A playable of a channel's broadcast.
 */
sealed class BroadcastPlayable : Playable() {
    abstract val channel: Channel
    abstract val program: Program?

    /**
     * The program hasn't started yet, so a reminder can be set for it.
     */
    abstract val isUpcoming: Boolean

    override val title: String? get() = program?.title ?: channel.title
    override val poster: String? get() = channel.logoUrl
    override val backdrop: String? get() = program?.backdrop
    override val isPinProtected: Boolean
        get() = channel.locked == Channel.Locked.PIN || channel.isParentLocked
    override val isRadio: Boolean get() = channel.type == Channel.ChannelType.RADIO
    override val startTime: DateTime? get() = program?.startTime
    override val endTime: DateTime? get() = program?.endTime
    override val duration: Duration? get() = program?.duration
    override val eventId: String? get() = program?.eventId

    open val streamStartTime: DateTime? get() = startTime
    open val streamEndTime: DateTime? get() = endTime

    fun canSetNotifyAction(): Boolean = program != null && isUpcoming && !canBePlayed
}

/**
 * A channel's live stream, with the program on air when it was created.
 */
@Parcelize
data class LivePlayable(
    override val channel: Channel,
    override val program: Program? = null,
    override val canBePlayed: Boolean
) : BroadcastPlayable() {
    override val id: String get() = channel.id
    override val contentId: String
        get() = (if (channel.type == Channel.ChannelType.RADIO) "radioChannel:" else "tvChannel:") + channel.id
    override val title: String? get() = channel.title
    override val isContentLive: Boolean get() = true
    override val canBeSeeked: Boolean? get() = null
    override val canBeResumed: Boolean get() = false
    override val isUpcoming: Boolean get() = false
}

/**
 * One broadcast of a channel played from the operator's replay (timeshift), or an upcoming one.
 * [isContentLive] when it is on air at creation.
 */
@Parcelize
data class TsPlayable(
    override val channel: Channel,
    override val program: Program,
    override val canBePlayed: Boolean,
    override val isContentLive: Boolean = false,
    override val isUpcoming: Boolean = false
) : BroadcastPlayable() {
    override val id: String get() = program.eventId
    override val contentId: String get() = program.contentId
}

/**
 * A recording; its [startTime] is the recording's, so a recording that hasn't started is
 * [isUpcoming].
 */
@Parcelize
data class PvrPlayable(
    override val channel: Channel,
    val record: Record,
    override val canBePlayed: Boolean,
    override val isUpcoming: Boolean = false
) : BroadcastPlayable() {
    override val id: String get() = record.recordInfo.id.toString()
    override val contentId: String get() = "pvrRecording:${record.recordInfo.id}"
    override val program: Program? get() = record.program
    val recordInfo: Record.RecordInfo get() = record.recordInfo
    override val startTime: DateTime get() = record.recordInfo.startTime
    override val endTime: DateTime get() = record.recordInfo.endTime
    override val duration: Duration get() = Duration(record.recordInfo.startTime, record.recordInfo.endTime)

    /**
     * When the recording is deleted unless prolonged.
     */
    val expires: DateTime get() = record.recordInfo.expires
    override val isPinProtected: Boolean
        get() = super.isPinProtected || record.recordInfo.pinProtected
}

/**
 * A VOD entry's movie or trailer.
 */
sealed class VodPlayable : Playable() {
    abstract val vodEntryFull: VodEntryFull
    abstract val vodEvent: VodEvent?
    val vodEntry: VodEntry get() = vodEntryFull.vodEntry

    override val id: String get() = vodEntry.id.toString()
    override val contentId: String get() = "vodEntry:${vodEntry.id}"
    override val title: String? get() = vodEntry.title
    override val poster: String? get() = vodEntry.poster
    override val backdrop: String? get() = vodEntry.backdrop
    override val duration: Duration? get() = vodEvent?.duration?.let { Duration.standardSeconds(it) }
    override val eventId: String? get() = vodEvent?.id?.toString()
}

@Parcelize
data class VodMoviePlayable(
    override val vodEntryFull: VodEntryFull,
    override val vodEvent: VodEvent?,
    override val canBePlayed: Boolean
) : VodPlayable()

@Parcelize
data class VodTrailerPlayable(
    override val vodEntryFull: VodEntryFull,
    override val vodEvent: VodEvent?,
    override val canBePlayed: Boolean
) : VodPlayable() {
    override val canBeResumed: Boolean get() = false
}

/**
 * An ad the player shows before or within content; it can't be sought or resumed.
 */
@Parcelize
data class AdPlayable(
    override val id: String,
    val url: String? = null,
    override val title: String? = null
) : Playable() {
    override val contentId: String? get() = null
    override val canBePlayed: Boolean get() = url != null
    override val canBeSeeked: Boolean? get() = false
    override val canBeResumed: Boolean get() = false
}
