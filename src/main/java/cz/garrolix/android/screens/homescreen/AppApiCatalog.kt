/*
 * Holds a catalog's id, title and optional menu item id as a value that can be written to a Parcel
 * and read back, so it can travel through bundles and saved state.
 */
package cz.garrolix.android.screens.homescreen

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Used as app's domain entity for a catalog retrieved from the menu call.
 */
data class AppApiCatalog(
    val id: String,
    val title: String,
    val menuItemId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in declaration order, and createFromParcel must read them back in that
     * same order, with the nullable menuItemId last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(menuItemId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppApiCatalog> = object : Parcelable.Creator<AppApiCatalog> {
            override fun createFromParcel(parcel: Parcel): AppApiCatalog =
                AppApiCatalog(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            override fun newArray(size: Int): Array<AppApiCatalog?> = arrayOfNulls(size)
        }
    }
}
