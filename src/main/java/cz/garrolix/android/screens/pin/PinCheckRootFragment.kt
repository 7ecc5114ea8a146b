/*
 * Hosts a nested navigation graph for checking a PIN. It is created through newInstance, which
 * stores the PinArgs in its arguments. Its back handling pops that nested graph's back stack, but
 * only while the fragment is at least started.
 */
package cz.garrolix.android.screens.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import cz.garrolix.android.R
import cz.garrolix.android.databinding.FragmentPinCheckRootBinding
import cz.garrolix.android.mobile.core.entity.PinArgs

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class PinCheckRootFragment : Hilt_PinCheckRootFragment() {

    companion object {

        const val ARG_DATA = "arg.data"

        /**
         * The PinArgs goes into the arguments bundle under ARG_DATA.
         */
        fun newInstance(data: PinArgs) = PinCheckRootFragment().apply {
            this.arguments = bundleOf(
                ARG_DATA to data
            )
        }
    }

    /**
     * Found lazily in the child fragment manager, so it must first be used after the layout
     * holding pinCheckNavHostFragment is in place; the cast fails if that id is missing.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.pinCheckNavHostFragment) as NavHostFragment).navController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPinCheckRootBinding.inflate(inflater, container, false)

        return binding.root
    }

    // deliver back pressed to child fragment
    fun onBackPressed(): Boolean {
        // Gives true only when a destination was actually popped; false when not started or
        // already at the graph's start, so the caller handles back itself.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            navController.popBackStack()
        else
            false
    }
}
