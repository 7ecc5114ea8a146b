/*
 * Shared base for the channel list and grid fragments: it inflates the channels layout and keeps
 * its binding only while the view exists. After the view is created it calls the subclass hooks,
 * setUpChannelList first and then observeData. It also starts the view model's channel refresh on
 * resume and cancels it on pause, so refreshing runs only while the fragment is resumed.
 */
package cz.garrolix.android.screens.channels.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.databinding.FragmentChannelsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Abstract base class for both [ChannelListFragment] and [ChannelGridFragment] as both have same
 * layout with same id's
 * Basic functions used from/implemented in children are in [setUpChannelList] and [observeData]
 */
@AndroidEntryPoint(Fragment::class)
abstract class ChannelBaseFragment : Hilt_ChannelBaseFragment() {
    protected var binding: FragmentChannelsBinding? = null

    protected val viewModel by viewModels<ChannelsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentChannelsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpChannelList()

        observeData()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not held; subclasses reach the binding through safe
        // calls, which then do nothing until the next onCreateView.
        binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        viewModel.setChannelsRefresh()
    }

    override fun onPause() {
        super.onPause()

        viewModel.cancelChannelsRefresh()
    }

    abstract fun setUpChannelList()

    abstract fun observeData()
}
