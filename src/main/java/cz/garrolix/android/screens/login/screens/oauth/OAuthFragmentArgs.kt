/*
 * Holds the optional OAuth credentials argument for the OAuth screen and converts it to and from a
 * Bundle or a SavedStateHandle under the single key "credentials". On writing, a runtime check on
 * OAuthCredentials picks the Parcelable or the Serializable form. On reading, the stored value is
 * cast back to OAuthCredentials. A missing key always reads back as null credentials, not as an
 * error.
 */
package cz.garrolix.android.screens.login.screens.oauth

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.auth.OAuthCredentials
import java.io.Serializable

data class OAuthFragmentArgs(
    val credentials: OAuthCredentials? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check comes first, so a type that implements both interfaces is stored as
        // Parcelable. If it implements neither, nothing is written, and fromBundle later yields
        // null credentials.
        if (Parcelable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
            result.putParcelable("credentials", this.credentials as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
            result.putSerializable("credentials", this.credentials as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
            result.set("credentials", this.credentials as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
            result.set("credentials", this.credentials as Serializable?)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OAuthFragmentArgs {
            // Setting the class loader lets the bundle rebuild OAuthCredentials when it is
            // unparceled.
            bundle.classLoader = OAuthFragmentArgs::class.java.classLoader
            val __credentials : OAuthCredentials?
            if (bundle.containsKey("credentials")) {
                if (Parcelable::class.java.isAssignableFrom(OAuthCredentials::class.java) ||
                    Serializable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
                    __credentials = bundle.get("credentials") as OAuthCredentials?
                } else {
                    throw UnsupportedOperationException(OAuthCredentials::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __credentials = null
            }
            return OAuthFragmentArgs(__credentials)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OAuthFragmentArgs {
            val __credentials : OAuthCredentials?
            if (savedStateHandle.contains("credentials")) {
                if (Parcelable::class.java.isAssignableFrom(OAuthCredentials::class.java) ||
                    Serializable::class.java.isAssignableFrom(OAuthCredentials::class.java)) {
                    __credentials = savedStateHandle.get<OAuthCredentials?>("credentials")
                } else {
                    throw UnsupportedOperationException(OAuthCredentials::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __credentials = null
            }
            return OAuthFragmentArgs(__credentials)
        }
    }
}
