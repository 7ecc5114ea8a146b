package cz.garrolix.android.entities.pvr

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Duration

/**
 * The PVR space of the account: what is [availableDuration] in all, [recordedDuration] used by
 * recordings and [freeDuration] left.
 */
data class PvrSummary(
    val availableDuration: Duration = Duration.ZERO,
    val recordedDuration: Duration = Duration.ZERO,
    val freeDuration: Duration = Duration.ZERO
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as milliseconds in declaration order; createFromParcel reads them back the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(availableDuration.millis)
        dest.writeLong(recordedDuration.millis)
        dest.writeLong(freeDuration.millis)
    }

    companion object CREATOR : Parcelable.Creator<PvrSummary> {
        override fun createFromParcel(parcel: Parcel): PvrSummary {
            return PvrSummary(
                availableDuration = Duration(parcel.readLong()),
                recordedDuration = Duration(parcel.readLong()),
                freeDuration = Duration(parcel.readLong())
            )
        }

        override fun newArray(size: Int): Array<PvrSummary?> {
            return arrayOfNulls(size)
        }
    }
}
