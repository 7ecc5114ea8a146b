/*
 * Builds the navigation action that leads from the forgotten-PIN screen to the PIN info screen,
 * carrying the server response and the chosen recovery method. Callers get a NavDirections only
 * through the companion factory. The private data class holds both values and writes them into a
 * Bundle only when `arguments` is read. Each value is stored as Parcelable if its type implements
 * that interface, otherwise as Serializable, and the getter throws if the type is neither.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its companion factory is
 * used.
 */
class ForgottenPinFragmentDirections private constructor() {

    private data class ActionForgottenPinFragmentToForgottenPinInfoFragment(
        val forgottenPinResponse: ForgottenPinResponse?,
        val selectedForgottenPinMethod: ForgottenPinMethod
    ) : NavDirections {
        override val actionId: Int = R.id.action_forgottenPinFragment_to_forgottenPinInfoFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check tests the declared class, not the value, so a null response still
                // takes one of these branches and stores null under the key.
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
                    result.putParcelable("forgottenPinResponse", this.forgottenPinResponse as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
                    result.putSerializable("forgottenPinResponse", this.forgottenPinResponse as Serializable?)
                } else {
                    throw UnsupportedOperationException(ForgottenPinResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
                    // This cast is non-null because the selected method argument cannot be null.
                    result.putParcelable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
                    result.putSerializable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Serializable)
                } else {
                    throw UnsupportedOperationException(ForgottenPinMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The getter builds a fresh Bundle on every read, so edits to one returned Bundle
                // do not show up in later reads.
                return result
            }
    }

    companion object {
        fun actionForgottenPinFragmentToForgottenPinInfoFragment(
            forgottenPinResponse: ForgottenPinResponse?,
            selectedForgottenPinMethod: ForgottenPinMethod
        ): NavDirections {
            // Being a data class, two actions built from equal arguments compare equal.
            return ActionForgottenPinFragmentToForgottenPinInfoFragment(forgottenPinResponse, selectedForgottenPinMethod)
        }
    }
}
