/*
 * Holds the string array of PIN-recovery method names that is passed between screens. It converts
 * the array to and from a Bundle or a SavedStateHandle under the single key "forgottenPinMethods".
 * The to methods write the array as it is. The companion from methods read it back and throw
 * IllegalArgumentException when the key is missing or its value is null, so every instance holds a
 * non-null array. Because Array uses identity equality, equals on two instances holding copies of
 * the same names is false.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgottenPinFragmentArgs(
  val forgottenPinMethods: Array<String>
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("forgottenPinMethods", this.forgottenPinMethods)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("forgottenPinMethods", this.forgottenPinMethods)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgottenPinFragmentArgs {
      // Set before any value is read, so that stored values are resolved with this class's loader.
      bundle.classLoader = ForgottenPinFragmentArgs::class.java.classLoader
      val __forgottenPinMethods : Array<String>?
      if (bundle.containsKey("forgottenPinMethods")) {
        __forgottenPinMethods = bundle.getStringArray("forgottenPinMethods")
        if (__forgottenPinMethods == null) {
          throw IllegalArgumentException("Argument \"forgottenPinMethods\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"forgottenPinMethods\" is missing and does not have an android:defaultValue")
      }
      return ForgottenPinFragmentArgs(__forgottenPinMethods)
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgottenPinFragmentArgs {
      val __forgottenPinMethods : Array<String>?
      if (savedStateHandle.contains("forgottenPinMethods")) {
        __forgottenPinMethods = savedStateHandle["forgottenPinMethods"]
        if (__forgottenPinMethods == null) {
          throw IllegalArgumentException("Argument \"forgottenPinMethods\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"forgottenPinMethods\" is missing and does not have an android:defaultValue")
      }
      return ForgottenPinFragmentArgs(__forgottenPinMethods)
    }
  }
}
