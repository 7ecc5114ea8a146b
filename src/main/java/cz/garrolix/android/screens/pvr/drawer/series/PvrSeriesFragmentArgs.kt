/*
 * Carries the single required SeriesInfo argument of the PVR series screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "seriesInfo". When writing, a runtime
 * isAssignableFrom check on SeriesInfo picks the Parcelable or the Serializable form. Reading
 * restores the value the same way. Both directions throw UnsupportedOperationException if
 * SeriesInfo implements neither interface. The readers also reject a missing key or a null value
 * with IllegalArgumentException, so every instance they return holds a non-null SeriesInfo.
 */
package cz.garrolix.android.screens.pvr.drawer.series

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo

import java.io.Serializable

data class PvrSeriesFragmentArgs(
        val seriesInfo: SeriesInfo
) : NavArgs {
    /**
     * The cast is guarded by the isAssignableFrom check just below, so the warning the compiler
     * cannot rule out statically is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
            result.putParcelable("seriesInfo", this.seriesInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
            result.putSerializable("seriesInfo", this.seriesInfo as Serializable)
        } else {
            throw UnsupportedOperationException(SeriesInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
            result.set("seriesInfo", this.seriesInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
            result.set("seriesInfo", this.seriesInfo as Serializable)
        } else {
            throw UnsupportedOperationException(SeriesInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PvrSeriesFragmentArgs {
            // Sets the app's class loader on the bundle so that SeriesInfo can be resolved when
            // its stored value is read back.
            bundle.classLoader = PvrSeriesFragmentArgs::class.java.classLoader
            val __seriesInfo : SeriesInfo?
            if (bundle.containsKey("seriesInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SeriesInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
                    // bundle.get is untyped, and the cast is to a nullable type, so a stored null
                    // reaches the explicit check below instead of failing in the cast.
                    __seriesInfo = bundle.get("seriesInfo") as SeriesInfo?
                } else {
                    throw UnsupportedOperationException(SeriesInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected as well as a missing key, because the
                // argument is non-null.
                if (__seriesInfo == null) {
                    throw IllegalArgumentException("Argument \"seriesInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"seriesInfo\" is missing and does not have an android:defaultValue")
            }
            return PvrSeriesFragmentArgs(__seriesInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PvrSeriesFragmentArgs {
            // Mirrors fromBundle but reads through the handle's typed get and sets no class
            // loader.
            val __seriesInfo : SeriesInfo?
            if (savedStateHandle.contains("seriesInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SeriesInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(SeriesInfo::class.java)) {
                    __seriesInfo = savedStateHandle.get<SeriesInfo?>("seriesInfo")
                } else {
                    throw UnsupportedOperationException(SeriesInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__seriesInfo == null) {
                    throw IllegalArgumentException("Argument \"seriesInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"seriesInfo\" is missing and does not have an android:defaultValue")
            }
            return PvrSeriesFragmentArgs(__seriesInfo)
        }
    }
}
