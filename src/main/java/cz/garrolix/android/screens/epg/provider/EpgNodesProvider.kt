/*
 * Turns a flat list of EPG events for one day into positioned EPG nodes. processEvents walks the
 * list once and clips each event to the selected day. It converts the event's length, and any gap
 * to the previous program on the same channel, into pixels. It then either emits a node or folds a
 * too-narrow, non-live event into the next one. The per-channel offset and overflow width carry
 * between iterations and reset when the channel index changes. Locked channels get a placeholder
 * title, and repeated content ids get a random diff key.
 */
package cz.garrolix.android.screens.epg.provider

import android.content.Context

import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.isEqualOrAfter
import cz.garrolix.android.common.extensions.isEqualOrBefore
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.android.screens.epg.components.epgMinProgramWidthThreshold
import cz.garrolix.android.screens.epg.wrapper.EpgNode

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.UUID

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

private const val PROGRAM_FORMAT = "HH:mm"

class EpgNodesProvider @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val pinInfo: PinInfo,
    private val timeInfo: TimeInfo
) {

    fun processEvents(
        selectedDay: DateTime,
        events: List<EpgItem.Event>,
        hourWidthPx: Float,
        windowHourCount: Int,
        isDummy: Boolean = false
    ): List<EpgNode> {
        val dayStart = selectedDay.withTimeAtStartOfDay()
        val windowEnd = dayStart.plusHours(windowHourCount)
        val effectiveDayOfYear = selectedDay.dayOfYear
        // Pixels per millisecond: with hourWidthPx 360 this is 360 / 3,600,000 = 0.0001, so a
        // 30-minute event (1,800,000 ms) is 180 px and a 24-hour window is 8,640 px wide.
        val hourMsWidthPx = hourWidthPx / (3600 * 1000)
        val windowWidthPx = hourWidthPx * windowHourCount
        val now = timeInfo.getNow()
        val usedUids = mutableSetOf<String>()
        val epgNodes = mutableListOf<EpgNode>()

        var channelIndex = 0
        var currentOffsetPx = 0f
        // Width of earlier events that were too narrow to draw alone, waiting to be added to the
        // next node.
        var overflowEventDurationPx = 0f


        // Each event is placed after the previous one of its channel, so offsets only come out
        // right when the list is grouped by channel and ordered by time.
        events.forEachIndexed { currentIndex, event ->

            if (event.to.isEqualOrBefore(dayStart) || event.from.isEqualOrAfter(windowEnd)) {
                return@forEachIndexed
            }

            // A new channel index starts a fresh row at offset 0 with no pending merged width.
            if (channelIndex != event.channelIndex) {
                channelIndex = event.channelIndex
                currentOffsetPx = 0f
                overflowEventDurationPx = 0f
            }

            // Once a row is full, the rest of that channel's events are skipped.
            if (currentOffsetPx >= windowWidthPx) {
                Timber.d("#epg outside range ${event.channel.id} ${event.program.startTime}")
                return@forEachIndexed
            }

            val (fromBordered, toBordered) = keepEventInsideBorders(
                event = event,
                effectiveDayOfYear = effectiveDayOfYear
            )

            val eventDurationMillis = toBordered.millis - fromBordered.millis
            val eventDurationPx = (eventDurationMillis * hourMsWidthPx).coerceAtLeast(0f)

            // An event that began before midnight gets no leading gap because it is drawn from the
            // row's left edge; otherwise the gap after the previous program is placed before the
            // node.
            val epgHolePx = if (event.from.isBefore(dayStart)) 0f else getOffsetHolePx(
                isDummy = isDummy,
                event = event,
                events = events,
                currentIndex = currentIndex,
                dayStart = fromBordered,
                hourMsWidthPx = hourMsWidthPx
            )

            // Widths folded in from earlier events join this one, so the node that finally draws
            // also covers them.
            val widthPx = eventDurationPx + overflowEventDurationPx

            // Merges only when the next list item also starts inside the window; otherwise a
            // narrow event is still drawn.
            if (shouldMergeEvent(isDummy, event, events, currentIndex, now, widthPx) &&
                events.getOrNull(currentIndex + 1)?.from?.isBefore(windowEnd) == true
            ) {
                // The gap before this event is folded in as well, so no space is lost in the row.
                overflowEventDurationPx += eventDurationPx + epgHolePx
                return@forEachIndexed
            } else {
                epgNodes += createEpgNode(
                    isDummy = isDummy,
                    event = event,
                    offsetPx = currentOffsetPx + epgHolePx,
                    widthPx = widthPx,
                    usedUids = usedUids
                ).also { epgNode ->
                    usedUids += epgNode.listKey
                    // Moves the row cursor past this node and its gap, and uses up the pending
                    // merged width.
                    currentOffsetPx += widthPx + epgHolePx
                    overflowEventDurationPx = 0f
                }
            }
        }

        return epgNodes

    }

    /**
     * Clips an event that crosses midnight by comparing day-of-year only. For 23:30–00:30 viewed
     * on the first day, the end becomes 00:00 (30 min). Viewed on the second day, the start
     * becomes 00:00 (30 min). Events within one day come back unchanged.
     */
    private fun keepEventInsideBorders(
        event: EpgItem.Event,
        effectiveDayOfYear: Int
    ): Pair<DateTime, DateTime> {
        var fromBordered = event.from
        var toBordered = event.to
        if (event.from.dayOfYear != event.to.dayOfYear) {
            if (effectiveDayOfYear == event.to.dayOfYear) {
                fromBordered = fromBordered.plusDays(1).withTimeAtStartOfDay()
            } else if (effectiveDayOfYear == event.from.dayOfYear) {
                toBordered = toBordered.withTimeAtStartOfDay()
            }
        }
        return Pair(fromBordered, toBordered)
    }

    /**
     * Pixel gap between the previous same-channel program's end and this event's clipped start. It
     * is 0 for dummy lists, for a channel's first event and for back-to-back programs, and
     * coerceAtLeast turns an overlap into 0.
     */
    private fun getOffsetHolePx(
        isDummy: Boolean,
        event: EpgItem.Event,
        events: List<EpgItem.Event>,
        currentIndex: Int,
        dayStart: DateTime,
        hourMsWidthPx: Float
    ): Float {
        if(isDummy) return 0f

        val previousEvent = events.getOrNull(currentIndex - 1)?.takeIf {
            it.channelIndex == event.channelIndex
        }?.program
        if (previousEvent != null) {
            if (!previousEvent.endTime.isEqual(dayStart)) {
                return ((dayStart.millis - previousEvent.endTime.millis) * hourMsWidthPx).coerceAtLeast(0f)
            }
        }

        return 0f
    }

    /**
     * A merge needs a following event on the same channel, an accumulated width under
     * epgMinProgramWidthThreshold and neither program live at now; dummy lists never merge.
     */
    private fun shouldMergeEvent(
        isDummy: Boolean,
        event: EpgItem.Event,
        events: List<EpgItem.Event>,
        currentIndex: Int,
        timeNow: DateTime,
        widthPx: Float
    ): Boolean {

        if (isDummy) return false

        val nextEvent = events.getOrNull(currentIndex + 1)?.takeIf {
            it.channelIndex == event.channelIndex
        }

        if (nextEvent != null) {
            if (widthPx < epgMinProgramWidthThreshold && !event.program.isLive(timeNow) && !nextEvent.program.isLive(
                    timeNow
                )
            ) {
                return true
            }
        }
        return false
    }

    private fun createEpgNode(
        isDummy: Boolean,
        event: EpgItem.Event,
        offsetPx: Float,
        widthPx: Float,
        usedUids: Set<String>
    ): EpgNode {

        val eventStartMillis = event.program.startTime.millis
        // Start and duration come from the program's full times, not the clipped ones, so they can
        // exceed what widthPx shows.
        val eventDurationMillis = event.program.endTime.millis - eventStartMillis

        // Dummy nodes carry only the event id, times and geometry, with no title, subtitle or
        // recording flag.
        if (isDummy) {
            return EpgNode(
                id = event.program.eventId,
                startTimeMs = eventStartMillis,
                durationMs = eventDurationMillis,
                channelId = event.channel.id,
                channelIndex = event.channelIndex,
                positionX = offsetPx,
                widthPx = widthPx

            )
        }


        val subtitle = "${event.from.toString(PROGRAM_FORMAT)} - ${event.to.toString(PROGRAM_FORMAT)}"

        val uid = event.program.contentId
        // A content id already used in this pass gets a random UUID as its diff key so that list
        // keys stay distinct; a first occurrence keeps a null key.
        val listKey = if (usedUids.contains(uid)) UUID.randomUUID().toString() else null

        return EpgNode(
            id = uid,
            diffKey = listKey,
            title = getEventTitle(event),
            description = subtitle,
            isRecorded = event.program.availability == Program.Availability.PVR,
            startTimeMs = eventStartMillis,
            durationMs = eventDurationMillis,
            channelId = event.channel.id,
            channelIndex = event.channelIndex,
            positionX = offsetPx,
            widthPx = widthPx
        )
    }

    private fun getEventTitle(event: EpgItem.Event): String {
        // Locked channels show the pin-locked string instead of the program title, and a missing
        // title becomes an empty string.
        return if (event.channel.isLocked(pinInfo)) {
            appContext.getString(R.string.pin_locked_text)
        } else {
            event.program.title.orEmpty()
        }
    }
}
