/*
 * Holds only the identifier needed to act on a drawer item. Each subclass keeps its id in a
 * private primary constructor, which Parcelize serialises. A public secondary constructor extracts
 * that id from the matching PvrItem subtype.
 */
package cz.garrolix.android.screens.pvr.drawer.model

import android.os.Parcelable
import cz.garrolix.android.entities.pvr.PvrItem
import kotlinx.parcelize.Parcelize

sealed class PvrActionSource : Parcelable {

    @Parcelize
    class OfMovie private constructor(val recordId: Long) : PvrActionSource() {
        constructor(recordItem: PvrItem.OfMovie) : this(recordItem.playable.record.recordInfo.id)
    }

    /**
     * The id is nullable because an episode's recordInfo may be absent. An unrecorded episode then
     * yields a null recordId.
     */
    @Parcelize
    class OfEpisode private constructor(val recordId: Long?) : PvrActionSource() {
        constructor(recordItem: PvrItem.OfEpisode) : this(recordItem.episode.recordInfo?.id)
    }

    @Parcelize
    class OfSeries private constructor(val seriesMdbId: Long) : PvrActionSource() {
        constructor(recordItem: PvrItem.OfSeries) : this(recordItem.series.id)
    }
}
