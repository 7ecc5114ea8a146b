/*
 * Builds navigation directions to the channel list or the channel grid for a given channel type by
 * forwarding to the global actions in ChannelListNavGraphDirections; the private constructor
 * leaves only the companion functions usable.
 */
package cz.garrolix.android.screens.channels.drawer

import androidx.navigation.NavDirections
import cz.garrolix.android.ChannelListNavGraphDirections
import cz.garrolix.android.entities.playbase.Channel

class ChannelEmptyFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalChannelListFragment(type: Channel.ChannelType): NavDirections =
        ChannelListNavGraphDirections.actionGlobalChannelListFragment(type)

    public fun actionGlobalChannelGridFragment(type: Channel.ChannelType): NavDirections =
        ChannelListNavGraphDirections.actionGlobalChannelGridFragment(type)
  }
}
