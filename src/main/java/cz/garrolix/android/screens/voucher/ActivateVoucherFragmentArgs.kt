/*
 * Carries the two arguments of the voucher activation screen, a voucher code and its VoucherInfo,
 * to and from a Bundle or a SavedStateHandle. Both writers store the values under the keys
 * "voucherCode" and "voucherInfo", and both readers look up those same keys. A renamed key must
 * therefore change on both sides and in VoucherFragmentDirections. VoucherInfo is stored as
 * Parcelable if its class implements it, else as Serializable, else every path throws
 * UnsupportedOperationException. Readers reject a missing or null value for either key with
 * IllegalArgumentException, since neither argument has a default.
 */
package cz.garrolix.android.screens.voucher

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.userinfo.VoucherInfo
import java.io.Serializable

data class ActivateVoucherFragmentArgs(
    val voucherCode: String,
    val voucherInfo: VoucherInfo
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call, and the type check is made on the VoucherInfo class
     * rather than the instance, so every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("voucherCode", this.voucherCode)
        if (Parcelable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
            result.putParcelable("voucherInfo", this.voucherInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
            // An enum is Serializable in Java, so an enum VoucherInfo would be written here even
            // though the error text names enums separately.
            result.putSerializable("voucherInfo", this.voucherInfo as Serializable)
        } else {
            throw UnsupportedOperationException(VoucherInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read back exactly what this
     * writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("voucherCode", this.voucherCode)
        if (Parcelable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
            result.set("voucherInfo", this.voucherInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
            result.set("voucherInfo", this.voucherInfo as Serializable)
        } else {
            throw UnsupportedOperationException(VoucherInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivateVoucherFragmentArgs {
            // Set before any read so that a Parcelable VoucherInfo is unmarshalled with the app's
            // class loader, which can find the class, rather than the framework's default loader.
            bundle.classLoader = ActivateVoucherFragmentArgs::class.java.classLoader
            val __voucherCode : String?
            if (bundle.containsKey("voucherCode")) {
                __voucherCode = bundle.getString("voucherCode")
                // A present key holding null is rejected just like a missing key, because
                // voucherCode is non-null.
                if (__voucherCode == null) {
                    throw IllegalArgumentException("Argument \"voucherCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherCode\" is missing and does not have an android:defaultValue")
            }
            val __voucherInfo : VoucherInfo?
            if (bundle.containsKey("voucherInfo")) {
                if (Parcelable::class.java.isAssignableFrom(VoucherInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
                    // The cast only checks the type, so a stored value of another class fails here
                    // with ClassCastException rather than IllegalArgumentException.
                    __voucherInfo = bundle.get("voucherInfo") as VoucherInfo?
                } else {
                    throw UnsupportedOperationException(VoucherInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__voucherInfo == null) {
                    throw IllegalArgumentException("Argument \"voucherInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherInfo\" is missing and does not have an android:defaultValue")
            }
            // Both values were checked for null above, so smart casts let them pass to the
            // non-null constructor parameters.
            return ActivateVoucherFragmentArgs(__voucherCode, __voucherInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivateVoucherFragmentArgs {
            val __voucherCode : String?
            if (savedStateHandle.contains("voucherCode")) {
                __voucherCode = savedStateHandle["voucherCode"]
                if (__voucherCode == null) {
                    throw IllegalArgumentException("Argument \"voucherCode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherCode\" is missing and does not have an android:defaultValue")
            }
            val __voucherInfo : VoucherInfo?
            if (savedStateHandle.contains("voucherInfo")) {
                if (Parcelable::class.java.isAssignableFrom(VoucherInfo::class.java) ||
                            Serializable::class.java.isAssignableFrom(VoucherInfo::class.java)) {
                    __voucherInfo = savedStateHandle["voucherInfo"]
                } else {
                    throw UnsupportedOperationException(VoucherInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__voucherInfo == null) {
                    throw IllegalArgumentException("Argument \"voucherInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"voucherInfo\" is missing and does not have an android:defaultValue")
            }
            return ActivateVoucherFragmentArgs(__voucherCode, __voucherInfo)
        }
    }
}
