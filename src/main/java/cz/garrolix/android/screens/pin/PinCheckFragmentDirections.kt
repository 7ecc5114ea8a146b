/*
 * Builds the navigation action from the PIN check screen to the forgotten-PIN screen; the private
 * constructor leaves the companion factory as the only way to create it.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import androidx.navigation.NavDirections
import cz.garrolix.android.R

class PinCheckFragmentDirections private constructor() {
    private data class ActionPinCheckFragmentToForgottenPinFragment(val forgottenPinMethods: Array<String>) : NavDirections {
        override val actionId: Int = R.id.action_pinCheckFragment_to_forgottenPinFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is made on each read of arguments, and the destination must read
                // the array under this same key.
                result.putStringArray("forgottenPinMethods", this.forgottenPinMethods)
                return result
            }
    }

    companion object {
        fun actionPinCheckFragmentToForgottenPinFragment(forgottenPinMethods: Array<String>): NavDirections =
            ActionPinCheckFragmentToForgottenPinFragment(forgottenPinMethods)
    }
}
