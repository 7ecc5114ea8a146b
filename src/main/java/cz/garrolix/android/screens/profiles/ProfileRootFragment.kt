/*
 * Hosts the nested profiles navigation graph. A back press is handled only while the fragment is
 * at least started. It goes first to a ProfileFragment if one is the nav host's first child
 * fragment. Otherwise it pops the graph's back stack.
 */
package cz.garrolix.android.screens.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import cz.garrolix.android.R
import cz.garrolix.android.databinding.FragmentProfileRootBinding
import cz.garrolix.android.screens.profiles.list.ProfileFragment

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ProfileRootFragment : Hilt_ProfileRootFragment() {

    companion object {

        const val ARG_INIT_SCREEN_TYPE = "arg.profiles.screen.init"

        fun newInstance() = ProfileRootFragment()
    }

    /**
     * Looked up lazily, and navController is derived from it, so both need the inflated layout.
     */
    private val navHost: NavHostFragment by lazy {
        childFragmentManager.findFragmentById(R.id.profilesNavHostFragment) as NavHostFragment
    }

    private val navController by lazy { navHost.navController }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileRootBinding.inflate(inflater, container, false)

        return binding.root
    }

    // deliver back pressed to child fragment
    fun onBackPressed(): Boolean {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return false

        // If this first child is a ProfileFragment, its answer is returned as is, even false, and
        // no pop happens.
        val child = navHost.childFragmentManager.fragments.firstOrNull()
        if (child != null) {
            (child as? ProfileFragment)?.let{ return it.onBackPressed() }
        }

        // Gives false when there is nothing left to pop.
        return navController.popBackStack()
    }
}
