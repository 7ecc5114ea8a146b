/*
 * Builds navigation actions that open the channel list or channel grid screen with a channel type
 * argument. Callers use the two companion functions, while the private data classes behind them
 * hold the type and the action id. Each time navigation reads arguments, a new Bundle is built
 * with the type stored under the key "type".
 */
package cz.garrolix.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import java.io.Serializable

/**
 * The constructor is private, so callers use only the companion functions.
 */
class ChannelListNavGraphDirections private constructor() {
    public companion object {
        public fun actionGlobalChannelListFragment(type: ChannelType): NavDirections =
                ActionGlobalChannelListFragment(type)

        public fun actionGlobalChannelGridFragment(type: ChannelType): NavDirections =
                ActionGlobalChannelGridFragment(type)
    }

    /**
     * As a data class, two actions with the same type compare equal.
     */
    private data class ActionGlobalChannelListFragment(
        public val type: ChannelType
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_channelListFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable. Enums take the Serializable branch, since every enum is
                // Serializable. Any other type throws when arguments is read, not when the action
                // is created.
                if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(ChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionGlobalChannelGridFragment(
        public val type: ChannelType
    ) : NavDirections {
        /**
         * Follows the same argument rules as the list action; only the action id differs.
         */
        override val actionId: Int = R.id.action_global_channelGridFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChannelType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(ChannelType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
