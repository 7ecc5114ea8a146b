/*
 * Holds a PVR summary with a mixed list of parcelable items, gives lazily filtered views of the
 * records and series among them, and writes everything to a parcel in a fixed order.
 */
package cz.garrolix.android.entities.pvr

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Record

data class Pvr(
    val summary: PvrSummary,
    val items: List<Parcelable>
) : Parcelable {

    /**
     * Filtered on first access and then cached; items of any other type appear in neither this
     * view nor series.
     */
    val singleRecords by lazy {
        items.filterIsInstance<Record>()
    }

    val series by lazy {
        items.filterIsInstance<SeriesInfo>()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The summary goes first, then the item count, so createFromParcel knows how many items to
     * read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        summary.writeToParcel(dest, flags)
        dest.writeInt(items.size)
        items.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<Pvr> {
        override fun createFromParcel(parcel: Parcel): Pvr {
            val summary = PvrSummary.CREATOR.createFromParcel(parcel)
            val itemsCount = parcel.readInt()
            val items = mutableListOf<Parcelable?>()
            for (i in 0 until itemsCount) {
                // Pvr's class loader is passed so the concrete item classes can be resolved while
                // unparcelling.
                items += parcel.readParcelable<Parcelable>(Pvr::class.java.classLoader)
            }
            return Pvr(summary, items as List<Parcelable>)
        }

        override fun newArray(size: Int): Array<Pvr?> {
            return arrayOfNulls(size)
        }
    }
}
