/*
 * Carries the two navigation arguments of the forgotten-PIN info screen and converts them to and
 * from a Bundle or a SavedStateHandle. The writers, toBundle and toSavedStateHandle, and the
 * readers, fromBundle and fromSavedStateHandle, use the same two string keys, so renaming a key in
 * one place means changing it in all four. For each field the storage call is chosen from the
 * declared class, with Parcelable checked before Serializable, not from the runtime object.
 * Reading requires both keys to be present; the response may be null, but the method may not.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import java.io.Serializable

/**
 * forgottenPinResponse is nullable and may be stored as null; selectedForgottenPinMethod must be
 * non-null, which fromBundle and fromSavedStateHandle enforce when reading.
 */
data class ForgottenPinInfoFragmentArgs(
    val forgottenPinResponse: ForgottenPinResponse?,
    val selectedForgottenPinMethod: ForgottenPinMethod
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call and always writes both keys, even when
     * forgottenPinResponse is null, because the readers reject a missing key but accept a null
     * value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // isAssignableFrom tests the class itself, so the same branch is taken for every instance,
        // and the cast to Parcelable? lets a null response through.
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result.putParcelable("forgottenPinResponse", this.forgottenPinResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result.putSerializable("forgottenPinResponse", this.forgottenPinResponse as Serializable?)
        } else {
            throw UnsupportedOperationException(
                ForgottenPinResponse::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // ForgottenPinMethod is an enum (ForgottenPinViewModel reads its entries) and every Java
        // enum is Serializable, so unless it also implements Parcelable this takes the
        // putSerializable branch and the throw below is not reached.
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.putParcelable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.putSerializable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Serializable?)
        } else {
            throw UnsupportedOperationException(
                ForgottenPinMethod::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle with the same keys and branch order, but stores into a new SavedStateHandle
     * through its set operator instead of typed put calls.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result["forgottenPinResponse"] = this.forgottenPinResponse as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result["forgottenPinResponse"] = this.forgottenPinResponse as Serializable?
        } else {
            throw UnsupportedOperationException(
                ForgottenPinResponse::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result["selectedForgottenPinMethod"] = this.selectedForgottenPinMethod as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result["selectedForgottenPinMethod"] = this.selectedForgottenPinMethod as Serializable?
        } else {
            throw UnsupportedOperationException(
                ForgottenPinMethod::class.java.getName()
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgottenPinInfoFragmentArgs {
            // Sets the class loader before any read so that Parcelable values of app classes can
            // be unmarshalled from the bundle.
            bundle.setClassLoader(ForgottenPinInfoFragmentArgs::class.java.getClassLoader())
            val __forgottenPinResponse: ForgottenPinResponse?
            if (bundle.containsKey("forgottenPinResponse")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)
                ) {
                    // The cast is to the nullable type, so a stored null passes here; only a value
                    // of another type would fail the cast.
                    __forgottenPinResponse = bundle.get("forgottenPinResponse") as ForgottenPinResponse?
                } else {
                    throw UnsupportedOperationException(
                        ForgottenPinResponse::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"forgottenPinResponse\" is missing and does not have an android:defaultValue")
            }
            val __selectedForgottenPinMethod: ForgottenPinMethod?
            if (bundle.containsKey("selectedForgottenPinMethod")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)
                    || Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)
                ) {
                    __selectedForgottenPinMethod = bundle.get("selectedForgottenPinMethod") as ForgottenPinMethod?
                } else {
                    throw UnsupportedOperationException(
                        ForgottenPinMethod::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedForgottenPinMethod\" is missing and does not have an android:defaultValue")
            }
            // The containsKey check above does not catch a null stored under the key, so this
            // rejects it separately, since the property is non-null.
            if (__selectedForgottenPinMethod == null) {
                throw IllegalArgumentException("Argument \"selectedForgottenPinMethod\" is marked as non-null but was passed a null value.")
            }
            return ForgottenPinInfoFragmentArgs(__forgottenPinResponse, __selectedForgottenPinMethod)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgottenPinInfoFragmentArgs {
            val __forgottenPinResponse: ForgottenPinResponse?
            if (savedStateHandle.contains("forgottenPinResponse")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)
                ) {
                    __forgottenPinResponse = savedStateHandle.get<ForgottenPinResponse?>("forgottenPinResponse")
                } else {
                    throw UnsupportedOperationException(
                        ForgottenPinResponse::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"forgottenPinResponse\" is missing and does not have an android:defaultValue")
            }
            val __selectedForgottenPinMethod: ForgottenPinMethod?
            if (savedStateHandle.contains("selectedForgottenPinMethod")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)
                    || Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)
                ) {
                    __selectedForgottenPinMethod = savedStateHandle.get<ForgottenPinMethod?>("selectedForgottenPinMethod")
                } else {
                    throw UnsupportedOperationException(
                        ForgottenPinMethod::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedForgottenPinMethod\" is missing and does not have an android:defaultValue")
            }
            if (__selectedForgottenPinMethod == null) {
                throw IllegalArgumentException("Argument \"selectedForgottenPinMethod\" is marked as non-null but was passed a null value")
            }
            return ForgottenPinInfoFragmentArgs(__forgottenPinResponse, __selectedForgottenPinMethod)
        }
    }
}
