/*
 * Has the same two forwarding factories as the grid fragment. Each passes the ChannelType
 * unchanged to ChannelListNavGraphDirections, so both fragments reach the same graph-level actions
 * with identical arguments.
 */
package cz.garrolix.android.screens.channels.drawer

import androidx.navigation.NavDirections
import cz.garrolix.android.ChannelListNavGraphDirections
import cz.garrolix.android.entities.playbase.Channel.ChannelType

class ChannelListFragmentDirections private constructor() {
    companion object {
        fun actionGlobalChannelListFragment(type: ChannelType): NavDirections =
                ChannelListNavGraphDirections.actionGlobalChannelListFragment(type)

        fun actionGlobalChannelGridFragment(type: ChannelType): NavDirections =
                ChannelListNavGraphDirections.actionGlobalChannelGridFragment(type)
    }
}
