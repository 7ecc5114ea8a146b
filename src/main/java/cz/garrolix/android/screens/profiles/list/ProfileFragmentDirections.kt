/*
 * Builds the navigation directions that open the profile create screen from the profile list, in
 * two variants that differ only in their action id. Each companion factory returns a private
 * NavDirections data class. Its arguments getter packs the optional profile and the PIN flag into
 * a new Bundle on every read.
 */
package cz.garrolix.android.screens.profiles.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.profile.Profile
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
    private data class ActionProfileFragmentToProfileCreateFragment(val isUserPinSet: Boolean, val editProfile: Profile? = null): NavDirections {
        override val actionId: Int get() = R.id.action_profileFragment_to_profileCreateFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check decides how the profile is stored: as a Parcelable when Profile
            // implements it, else as a Serializable. If it implements neither, no editProfile
            // entry is written. A null profile is still put under the key.
            if(Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putParcelable("editProfile", this.editProfile as Parcelable?)
            } else if(Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putSerializable("editProfile", this.editProfile as Serializable?)
            }
            result.putBoolean("isUserPinSet", this.isUserPinSet)
            return result
        }
    }

    private data class ActionProfileFragmentToProfileCreateFragmentClear(val isUserPinSet: Boolean, val editProfile: Profile? = null): NavDirections {
        /**
         * Same arguments as the action above; only this action id differs.
         */
        override val actionId: Int get() = R.id.action_profileFragment_to_profileCreateFragmentClear

        override val arguments: Bundle get() {
            val result = Bundle()
            if(Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putParcelable("editProfile", this.editProfile as Parcelable?)
            } else if(Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putSerializable("editProfile", this.editProfile as Serializable?)
            }
            result.putBoolean("isUserPinSet", this.isUserPinSet)
            return result
        }
    }

    companion object {
        /**
         * Calling without a profile leaves editProfile null in the arguments.
         */
        fun actionProfileFragmentToProfileCreateFragment(isUserPinSet: Boolean,
                editProfile: Profile? = null): NavDirections =
                ActionProfileFragmentToProfileCreateFragment(isUserPinSet, editProfile)

        fun actionProfileFragmentToProfileCreateFragmentClear(isUserPinSet: Boolean,
                editProfile: Profile? = null): NavDirections =
                ActionProfileFragmentToProfileCreateFragmentClear(isUserPinSet, editProfile)
    }
}
