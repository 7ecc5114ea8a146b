/*
 * Shows the channels of one type as a four-column vertical staggered grid. The type comes from the
 * navigation arguments and is passed to the shared view model in onViewCreated. That happens after
 * the base class has already attached the adapter and started collecting channels. Each emitted
 * list replaces the adapter's contents.
 */
package cz.garrolix.android.screens.channels.drawer

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cz.garrolix.android.R
import cz.garrolix.android.screens.channels.drawer.adapters.ChannelGridAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Channel grid list on right side of Drawer
 */
@AndroidEntryPoint(ChannelBaseFragment::class)
class ChannelGridFragment : Hilt_ChannelGridFragment() {
    @Inject
    lateinit var channelGridAdapter: ChannelGridAdapter

    private val args by navArgs<ChannelGridFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val margin = resources.getDimensionPixelSize(R.dimen.channel_list_grid_horizontal_padding)

        binding?.run {
            // Only the sides are padded, so the grid is inset horizontally while the top and
            // bottom padding stay as the layout set them.
            list.updatePadding(
                left = margin,
                right = margin
            )
        }

        viewModel.init(args.type)
    }

    override fun setUpChannelList() {
        binding?.list?.run {
            adapter = channelGridAdapter
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        }
    }

    override fun observeData() {
        // Launched in the view lifecycle scope, so collection is cancelled along with the view and
        // starts again for each recreated view.
        viewModel.channels.onEach { channels ->
            channelGridAdapter.submitList(channels)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
