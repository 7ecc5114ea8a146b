/*
 * Converts the login screen's single isPrimary flag to and from a Bundle or a SavedStateHandle,
 * falling back to true whenever the key is absent.
 */
package cz.garrolix.android.screens.login.screens

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isPrimary: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {

            // Points the bundle at this class's own class loader before any key is read.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isPrimary = when {
                bundle.containsKey("isPrimary") -> bundle.getBoolean("isPrimary")
                else -> true
            }
            return LoginFragmentArgs(__isPrimary)
        }
        
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __isPrimary : Boolean?
            if (savedStateHandle.contains("isPrimary")) {
                // A key that is present but holds null is rejected; only a missing key gets the
                // default.
                __isPrimary = savedStateHandle["isPrimary"]
                if (__isPrimary == null) {
                    throw IllegalArgumentException("Argument \"isPrimary\" of type boolean does not support null values")
                }
            } else {
                __isPrimary = true
            }
            return LoginFragmentArgs(__isPrimary)
        }
    }
    /**
     * Both writers always store the key, even at its default, so reading the result back with
     * fromBundle or fromSavedStateHandle gives an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isPrimary", this.isPrimary)
        return result
}
    
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isPrimary"] = this.isPrimary
        return result
    }
    
}
