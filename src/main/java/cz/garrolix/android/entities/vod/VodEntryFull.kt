package cz.garrolix.android.entities.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A VOD entry with its details (vod-api get-entry): its events (movie, trailer).
 */
@Parcelize
data class VodEntryFull(
    val vodEntry: VodEntry,
    val events: List<VodEvent> = emptyList()
) : Parcelable {
    val mainEvent: VodEvent?
        get() = events.firstOrNull { it.type != VodEvent.Type.TRAILER }

    val trailerEvent: VodEvent?
        get() = events.firstOrNull { it.type == VodEvent.Type.TRAILER }
}
