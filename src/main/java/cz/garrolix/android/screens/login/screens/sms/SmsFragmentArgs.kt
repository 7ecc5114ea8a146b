/*
 * Carries the single required SmsCodeWrapper navigation argument under the key "data" and converts
 * it to and from a Bundle or a SavedStateHandle. The writers check whether the SmsCodeWrapper
 * class implements Parcelable and fall back to Serializable. If it is neither, they throw
 * UnsupportedOperationException. The readers require the key to be present and its value to be
 * non-null, and otherwise throw IllegalArgumentException, so an instance passed through toBundle
 * and then fromBundle comes back equal.
 */
package cz.garrolix.android.screens.login.screens.sms

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.login.sms.SmsCodeWrapper
import java.io.Serializable

data class SmsFragmentArgs(
  val data: SmsCodeWrapper
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the value, so every instance takes the same
    // branch.
    if (Parcelable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(SmsCodeWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
      result.set("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
      result.set("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(SmsCodeWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SmsFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel the app's own
      // SmsCodeWrapper class.
      bundle.setClassLoader(SmsFragmentArgs::class.java.classLoader)
      val __data : SmsCodeWrapper?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(SmsCodeWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
          // The cast is to the nullable type, so a stored null reaches the null check below
          // instead of failing on the cast.
          __data = bundle.get("data") as SmsCodeWrapper?
        } else {
          throw UnsupportedOperationException(SmsCodeWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that holds null and a missing key are reported as two separate errors.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return SmsFragmentArgs(__data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmsFragmentArgs {
      val __data : SmsCodeWrapper?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(SmsCodeWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(SmsCodeWrapper::class.java)) {
          __data = savedStateHandle.get<SmsCodeWrapper?>("data")
        } else {
          throw UnsupportedOperationException(SmsCodeWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return SmsFragmentArgs(__data)
    }
  }
}
