@file:JvmName("IpProgramKt")

package cz.garrolix.android.entities.playbase

import org.joda.time.DateTime

/**
 * A program known only by its id (a share link or a cast session), or an EPG placeholder.
 * [primaryId] is the event part of a composite id ("123:456" -> "123") and names the content.
 */
fun IpProgram(
    id: String,
    primaryId: String = id,
    channelId: String? = null,
    from: DateTime = DateTime(0L),
    to: DateTime = from
): Program = Program(
    eventId = id,
    channelId = channelId,
    startTime = from,
    endTime = to,
    contentId = "$CHANNEL_EVENT_PREFIX$primaryId"
)
