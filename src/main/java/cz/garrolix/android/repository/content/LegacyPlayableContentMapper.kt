package cz.garrolix.android.repository.content

import cz.garrolix.android.entities.content.CONTENT_CHANNEL_EVENT
import cz.garrolix.android.entities.content.CONTENT_PVR_RECORDING
import cz.garrolix.android.entities.content.CONTENT_VOD
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEvent
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

/**
 * Turns content of the content API into the player's playables, which the REST API streams: a
 * channel plays live, a channel event from the replay (live while on air), a recording as a PVR
 * record and a VOD entry as its movie. The REST ids are the content ids without their type
 * ("channelEvent:<eventId>", "pvrRecording:<recordId>", "vodEntry:<entryId>").
 */
@Singleton
class LegacyPlayableContentMapper @Inject constructor(
    private val playableFactory: PlayableFactory
) {

    /**
     * The REST EPG event id of the content: a recording's recorded broadcast, else its own id.
     */
    fun getLegacyEventId(content: Content): String =
        restId(content.recordingMeta?.obsolete_event?.id ?: content.id)

    /**
     * Null for content nothing can play (categories, persons, series) or without the ids it needs.
     */
    fun createLegacyPlayable(content: Content): Playable? {
        if (content.isLiveChannel) return playableFactory.createLivePlayable(channelOf(content))
        return when (content.type) {
            CONTENT_CHANNEL_EVENT -> {
                val channel = content.channel ?: return null
                playableFactory.createTsPlayable(channelOf(channel), programOf(content, channel))
            }
            CONTENT_PVR_RECORDING -> {
                val meta = content.recordingMeta ?: return null
                val channel = meta.channel ?: content.channel ?: return null
                val recordId = restId(content.id).toLongOrNull() ?: return null
                val record = Record(
                    Record.RecordInfo(
                        id = recordId,
                        startTime = dateTime(meta.start ?: content.start),
                        endTime = dateTime(meta.end ?: content.end),
                        expires = dateTime(meta.expires),
                        pinProtected = content.availability?.isParentalRestricted() == true
                    ),
                    program = meta.obsolete_event?.let { programOf(content, channel) }
                )
                playableFactory.createPvrPlayable(channelOf(channel), record)
            }
            CONTENT_VOD -> {
                val entryId = restId(content.id).toLongOrNull() ?: return null
                val duration = (content.stream?.duration ?: content.duration)?.toLong()
                val entry = VodEntry(entryId, content.anyTitle, content.description, content.poster?.url, content.backdropUrl)
                playableFactory.createVodPlayable(VodEntryFull(entry, listOf(VodEvent(entryId, VodEvent.Type.VIDEO, duration))))
            }
            else -> null
        }
    }

    /**
     * The live stream of the content's channel (of the channel itself when the content is one),
     * with the content as the program on air when it is a broadcast.
     */
    fun createLegacyLivePlayable(content: Content): LivePlayable {
        val channel = content.channel ?: content.recordingMeta?.channel
        return if (channel == null) {
            playableFactory.createLivePlayable(channelOf(content))
        } else {
            playableFactory.createLivePlayable(channelOf(channel), programOf(content, channel))
        }
    }

    private fun channelOf(channel: Content): Channel = Channel(
        id = restId(channel.id),
        title = channel.title,
        type = channel.mapTypeToChannelType() ?: Channel.ChannelType.TV,
        logoUrl = channel.poster?.url,
        locked = channel.availability?.mapToChannelLockedEnum() ?: Channel.Locked.NONE,
        isParentLocked = channel.anyAdultRating?.obsolete_forAdult == true
    )

    private fun programOf(content: Content, channel: Content): Program = Program(
        eventId = getLegacyEventId(content),
        channelId = restId(channel.id),
        title = content.anyTitle,
        description = content.description,
        startTime = dateTime(content.start ?: content.recordingMeta?.start),
        endTime = dateTime(content.end ?: content.recordingMeta?.end),
        backdrop = content.backdropUrl,
        // The replay is offered when nothing bars the access.
        availability = if (content.availability?.accessProblem == null) Program.Availability.TS else Program.Availability.NONE
    )

    private fun dateTime(seconds: Double?): DateTime = DateTime(((seconds ?: 0.0) * 1000).toLong())

    private fun restId(contentId: String?): String = contentId.orEmpty().substringAfter(':')
}
