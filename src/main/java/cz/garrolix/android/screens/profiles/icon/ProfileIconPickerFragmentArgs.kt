/*
 * Carries the optional preselected avatar into the icon picker under the single key
 * "selectedAvatar". It converts that value to and from both a Bundle and a SavedStateHandle. The
 * writers try the Parcelable path first, then the Serializable path. The readers turn a missing
 * key into null and throw UnsupportedOperationException when the key exists but ProfileAvatar is
 * neither type.
 */
package cz.garrolix.android.screens.profiles.icon

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.ProfileAvatar
import java.io.Serializable

data class ProfileIconPickerFragmentArgs(
    val selectedAvatar: ProfileAvatar? = null,
) : NavArgs {
    /**
     * The type check is made on ProfileAvatar's class, not on the value. A null avatar is
     * therefore still written as an explicit null under the key. If ProfileAvatar implements
     * neither interface, the Bundle stays empty and fromBundle later yields null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
            result.putParcelable("selectedAvatar", this.selectedAvatar as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
            result.putSerializable("selectedAvatar", this.selectedAvatar as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
            result.set("selectedAvatar", this.selectedAvatar as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
            result.set("selectedAvatar", this.selectedAvatar as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileIconPickerFragmentArgs {
            // Setting the class loader lets a Parcelable avatar be unmarshalled with this app's
            // classes, not the framework's.
            bundle.classLoader = ProfileIconPickerFragmentArgs::class.java.classLoader
            val __selectedAvatar : ProfileAvatar?
            if (bundle.containsKey("selectedAvatar")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileAvatar::class.java) || Serializable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
                    // The cast accepts null, so a key stored with a null value reads back as a
                    // null avatar instead of failing.
                    __selectedAvatar = bundle.get("selectedAvatar") as ProfileAvatar?
                } else {
                    throw UnsupportedOperationException(ProfileAvatar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedAvatar = null
            }
            return ProfileIconPickerFragmentArgs(__selectedAvatar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileIconPickerFragmentArgs {
            // The rules match fromBundle: an absent key gives null, and a present key with an
            // unsupported avatar type throws.
            val __selectedAvatar : ProfileAvatar?
            if (savedStateHandle.contains("selectedAvatar")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileAvatar::class.java) || Serializable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
                    __selectedAvatar = savedStateHandle.get<ProfileAvatar?>("selectedAvatar")
                } else {
                    throw UnsupportedOperationException(ProfileAvatar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedAvatar = null
            }
            return ProfileIconPickerFragmentArgs(__selectedAvatar)
        }
    }
}
