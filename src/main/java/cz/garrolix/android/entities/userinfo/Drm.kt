/*
 * Carries DRM settings read from JSON through a Moshi-generated adapter and passes them between
 * components as a Parcelable. Every field is a nullable string that defaults to null.
 */
package cz.garrolix.android.entities.userinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * JvmOverloads lets Java callers omit any trailing arguments.
 */
@JsonClass(generateAdapter = true)
data class Drm @JvmOverloads constructor(
    val type: String? = null,
    val system: String? = null,
    val clientKeyHash: String? = null,
    val clientKey: String? = null,
    val registerUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the reads in createFromParcel. Since all five fields are strings,
     * swapping two lines would swap their values silently.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(system)
        dest.writeString(clientKeyHash)
        dest.writeString(clientKey)
        dest.writeString(registerUrl)
    }

    companion object CREATOR : android.os.Parcelable.Creator<Drm> {
        override fun createFromParcel(parcel: Parcel): Drm {
            return Drm(
                type = parcel.readString(),
                system = parcel.readString(),
                clientKeyHash = parcel.readString(),
                clientKey = parcel.readString(),
                registerUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Drm?> {
            return arrayOfNulls(size)
        }
    }
}
