/*
 * Carries a single non-null ChannelType as a NavArgs value and converts it to and from a Bundle or
 * a SavedStateHandle under the key "type". Readers and writers choose the Parcelable or
 * Serializable path from the static class of ChannelType, not from the value, so the same branch
 * runs on every call. A type that is neither raises UnsupportedOperationException. Readers reject
 * a missing key or a stored null with IllegalArgumentException, so a round trip through toBundle
 * and fromBundle yields an equal data class instance.
 */
package cz.garrolix.android.screens.channels.drawer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import java.io.Serializable

data class ChannelGridFragmentArgs(
        val type: ChannelType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable. A Java enum that does not implement Parcelable is always Serializable, so
        // it lands in the second branch.
        if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ChannelType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ChannelType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelGridFragmentArgs {
            // Sets the class loader before any read so that a Parcelable stored under "type" can
            // be rebuilt with the classes that this app's loader knows.
            bundle.setClassLoader(ChannelGridFragmentArgs::class.java.classLoader)
            val __type : ChannelType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    __type = bundle.get("type") as ChannelType?
                } else {
                    throw UnsupportedOperationException(ChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey only proves that the key exists, and a key that holds null passes
                // that test, so the value itself is checked here.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ChannelGridFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelGridFragmentArgs {
            // Used where the argument arrives through a SavedStateHandle, as in a ViewModel. It
            // applies the same missing-key and null rules as fromBundle.
            val __type : ChannelType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    __type = savedStateHandle.get<ChannelType?>("type")
                } else {
                    throw UnsupportedOperationException(ChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ChannelGridFragmentArgs(__type)
        }
    }
}
