/*
 * Builds the navigation action that carries a chosen marketing message from the list screen to its
 * detail screen. The companion factory wraps the message in a private NavDirections
 * implementation, which gives the action id and packs the message into a Bundle under the
 * "message" key when navigation asks for arguments.
 */
package cz.garrolix.android.screens.marketing_messages.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.R
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import java.io.Serializable

class MarketingMessagesListFragmentDirections private constructor() {
  private data class ActionMarketingMessagesListFragmentToMarketingMessagesDetailFragment(
    val message: MarketingMessage
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_marketingMessagesListFragment_to_marketingMessagesDetailFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is on the class, not on the instance, and Parcelable is tested first, so a type
      // that implements both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
        result.putParcelable("message", message as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MarketingMessage::class.java)) {
        result.putSerializable("message", message as Serializable)
      } else {
        throw UnsupportedOperationException(MarketingMessage::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionMarketingMessagesListFragmentToMarketingMessagesDetailFragment(message: MarketingMessage):
        NavDirections = ActionMarketingMessagesListFragmentToMarketingMessagesDetailFragment(message)
  }
}
