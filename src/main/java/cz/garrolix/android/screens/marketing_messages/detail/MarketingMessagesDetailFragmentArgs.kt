/*
 * Holds the one required MarketingMessage argument for the detail screen and moves it into and out
 * of a Bundle or a SavedStateHandle under the key "message". Writers store it as Parcelable or
 * Serializable, whichever interface MarketingMessage implements; readers throw
 * IllegalArgumentException unless that key holds a non-null message.
 */
package cz.garrolix.android.screens.marketing_messages.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import java.io.Serializable

data class MarketingMessagesDetailFragmentArgs(
  val message: MarketingMessage
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared MarketingMessage class, so its result is the same on every
    // call; Parcelable wins when both interfaces are implemented.
    if (Parcelable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
      result.putParcelable("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
      result.putSerializable("message", this.message as Serializable)
    } else {
      // Thrown only when MarketingMessage implements neither interface, so either every call
      // throws here or none does.
      throw UnsupportedOperationException(MarketingMessage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and the same type order, so fromSavedStateHandle can read
   * what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
      result.set("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
      result.set("message", this.message as Serializable)
    } else {
      throw UnsupportedOperationException(MarketingMessage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketingMessagesDetailFragmentArgs {
      // Sets the class loader before the get below so a stored Parcelable or Serializable message
      // can be rebuilt with this app's classes.
      bundle.classLoader = MarketingMessagesDetailFragmentArgs::class.java.classLoader
      val __message : MarketingMessage?
      if (bundle.containsKey("message")) {
        if (Parcelable::class.java.isAssignableFrom(MarketingMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
          __message = bundle.get("message") as MarketingMessage?
        } else {
          throw UnsupportedOperationException(MarketingMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null fails here, separately from the missing-key
        // failure in the else branch.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      return MarketingMessagesDetailFragmentArgs(__message)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MarketingMessagesDetailFragmentArgs {
      val __message : MarketingMessage?
      if (savedStateHandle.contains("message")) {
        if (Parcelable::class.java.isAssignableFrom(MarketingMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
          __message = savedStateHandle.get<MarketingMessage?>("message")
        } else {
          throw UnsupportedOperationException(MarketingMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same rule as fromBundle: the key must exist and hold a non-null message, so the
        // constructor below never receives null.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      return MarketingMessagesDetailFragmentArgs(__message)
    }
  }
}
