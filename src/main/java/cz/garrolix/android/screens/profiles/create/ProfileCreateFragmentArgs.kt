/*
 * Holds the navigation arguments of the create/edit profile screen and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "editProfile" and "isUserPinSet". The PIN flag is
 * required and reading without it throws, while the profile is optional and reads as null when its
 * key is absent. A profile is stored as Parcelable when Profile implements it, and otherwise as
 * Serializable.
 */
package cz.garrolix.android.screens.profiles.create

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.Profile
import java.io.Serializable

data class ProfileCreateFragmentArgs(
    val isUserPinSet: Boolean,
    val editProfile: Profile? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Checked at run time against the Profile class: Parcelable takes precedence. If Profile
        // implements neither interface, the "editProfile" key is not written at all and reads back
        // as null.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("editProfile", this.editProfile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("editProfile", this.editProfile as Serializable?)
        }
        // The flag is always written, so bundles built here always satisfy fromBundle's
        // required-key check.
        result.putBoolean("isUserPinSet", this.isUserPinSet)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("editProfile", this.editProfile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("editProfile", this.editProfile as Serializable?)
        }
        result.set("isUserPinSet", this.isUserPinSet)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ProfileCreateFragmentArgs {
            // The bundle's class loader is set to this class's loader so that a Profile stored in
            // it can be unmarshalled when it is read.
            bundle.classLoader = ProfileCreateFragmentArgs::class.java.classLoader
            val __editProfile : Profile?
            if (bundle.containsKey("editProfile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    // A key that is present but holds null also yields null here.
                    __editProfile = bundle.get("editProfile") as Profile?
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editProfile = null
            }
            // A missing key fails loudly instead of silently defaulting to false.
            if (!bundle.containsKey("isUserPinSet")) {
                throw IllegalArgumentException("Required argument \"isUserPinSet\" is missing and does not have an android:defaultValue")
            }
            val __isUserPinSet = bundle.getBoolean("isUserPinSet")
            return ProfileCreateFragmentArgs(__isUserPinSet, __editProfile)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProfileCreateFragmentArgs {
            val __editProfile : Profile?
            if (savedStateHandle.contains("editProfile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    __editProfile = savedStateHandle.get<Profile?>("editProfile")
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editProfile = null
            }
            if (!savedStateHandle.contains("isUserPinSet")) {
                throw IllegalArgumentException("Required argument \"isUserPinSet\" is missing and does not have an android:defaultValue")
            }
            // The handle can hold null for a key that exists, so the value is read as nullable and
            // rejected explicitly, since the flag is a non-null Boolean.
            val __isUserPinSet : Boolean?
            __isUserPinSet = savedStateHandle["isUserPinSet"]
            if (__isUserPinSet == null) {
                throw IllegalArgumentException("Argument \"isUserPinSet\" of type boolean does not support null values")
            }
            return ProfileCreateFragmentArgs(__isUserPinSet, __editProfile)
        }
    }
}
