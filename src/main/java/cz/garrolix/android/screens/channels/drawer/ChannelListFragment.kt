/*
 * Shows the channels of one ChannelType in a vertical list. It reads the type from the navigation
 * arguments, hands it to the view model and pushes each emitted channel list into the injected
 * adapter.
 */
package cz.garrolix.android.screens.channels.drawer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.screens.channels.drawer.adapters.ChannelListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint(ChannelBaseFragment::class)
class ChannelListFragment : Hilt_ChannelListFragment() {

    @Inject
    lateinit var channelListAdapter: ChannelListAdapter

    private val args by navArgs<ChannelListFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // args is resolved lazily on first use, here through fromBundle, so a missing or null
        // "type" argument throws at this point.
        viewModel.init(args.type)
    }

    override fun observeData() {
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and needs a view to exist when it starts.
        viewModel.channels.onEach {
            channelListAdapter.submitList(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun setUpChannelList() {
        binding?.list?.apply {
            adapter = channelListAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }
}
