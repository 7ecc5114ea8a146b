/*
 * Builds FilterItems from content and filter buttons on the Default dispatcher. In group mode each
 * filter becomes its own group. Otherwise only the first filter is used, or all content when there
 * are no filters. Each content item becomes a display Item with a formatted date, a time range,
 * and progress measured against the current time.
 */
package cz.garrolix.android.app_common.util

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.list_view.FilterButton
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class ListViewMapper @Inject constructor(
    private val timeFormatter: TimeFormatter,
    private val timeInfo: TimeInfo
) {

    suspend fun createItems(
        items: List<Content>,
        filters: List<FilterButton>,
        isGroupFilter: Boolean
    ): FilterItems = withContext(Dispatchers.Default) {
        if (isGroupFilter) {
            FilterItems.Grouped(
                groups = filters.map {
                    FilterGroup(
                        id = it.id,
                        items = mapFilterToListItems(items, it)
                    )
                }
            )
        } else {
            // In linear mode, any filters after the first are ignored.
            val filter = filters.firstOrNull()
            if (filter != null) {
                FilterItems.Linear(
                    items = mapFilterToListItems(items, filter)
                )
            } else {
                FilterItems.Linear(
                    items = items.map { mapContentToListItem(it, filterId = null) }
                )
            }
        }
    }

    internal fun mapFilterToListItems(
        items: List<Content>,
        filter: FilterButton
    ): List<FilterItems.Item> {
        // Output follows the filter's itemsID order, not the content order. Ids with no matching
        // content are dropped, and repeated ids give repeated items.
        return filter.itemsID.mapNotNull { id ->
            items.find { it.id == id }?.let { item ->
                mapContentToListItem(item, filterId = filter.id)
            }
        }
    }

    internal fun mapContentToListItem(item: Content, filterId: String?): FilterItems.Item {
        return FilterItems.Item(
            filterId = filterId ?: "",
            id = item.requireId(),
            title = item.title ?: "",
            isRecorded = item.recordingMeta != null,
            backdrop = item.backdropUrl,
            channelTitle = item.channelTitle,
            availability = item.availability,
            date = item.metaStartDateTime?.let { timeFormatter.formatDayTextWithDayNameDate(it) },
            time = getTimeRange(item.metaStartDateTime, item.metaEndDateTime),
            progress = item.getMetaRangeProgress(timeInfo.getNow()),
            content = item
        )
    }

    /**
     * For example, 20:00 to 21:30 gives "20:00–21:30", a missing end gives "20:00", and a missing
     * start gives null.
     */
    private fun getTimeRange(startTime: DateTime?, endTime: DateTime?, format: String = "HH:mm"): String? {
        startTime ?: return null
        val startTimeString = startTime.toString(format) ?: return null
        val endTimeString = endTime?.toString(format)
        return if (endTime != null) "$startTimeString–$endTimeString" else startTimeString
    }
}
