/*
 * Builds the navigation actions that leave the create/edit profile screen: one to the icon picker
 * that carries the currently selected avatar, and one to the set-child-PIN screen that carries no
 * arguments. Callers get plain NavDirections from the companion object and pass them to
 * navigation.
 */
package cz.garrolix.android.screens.profiles.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.profile.ProfileAvatar
import java.io.Serializable

public class ProfileCreateFragmentDirections private constructor() {
    /**
     * Pairs the picker action id with an optional avatar, which is packed into a fresh Bundle each
     * time arguments is read.
     */
    private data class ActionProfileCreateFragmentToProfileIconPickerFragment(
        public val selectedAvatar: ProfileAvatar? = null
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_profileCreateFragment_to_profileIconPickerFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is preferred over Serializable; if ProfileAvatar implements neither,
                // the bundle is returned empty.
                if (Parcelable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
                    result.putParcelable("selectedAvatar", this.selectedAvatar as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ProfileAvatar::class.java)) {
                    result.putSerializable("selectedAvatar", this.selectedAvatar as Serializable?)
                }
                return result
            }
    }

    public companion object {
        public fun actionProfileCreateFragmentToProfileIconPickerFragment(selectedAvatar: ProfileAvatar? =
                null): NavDirections = ActionProfileCreateFragmentToProfileIconPickerFragment(selectedAvatar)

        /**
         * This action carries no arguments, so it reduces to the action id alone.
         */
        public fun actionProfileCreateFragmentToSetChildPinFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileCreateFragment_to_setChildPinFragment)
    }
}
