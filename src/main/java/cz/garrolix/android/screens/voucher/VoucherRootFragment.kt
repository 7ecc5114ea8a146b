/*
 * Hosts a nested navigation graph for the voucher screens, inflating only its binding and taking
 * the nav controller from the child NavHostFragment. Callers forward back presses to
 * onBackPressed, which pops the inner back stack only while the fragment is started.
 */
package cz.garrolix.android.screens.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.R
import cz.garrolix.android.databinding.FragmentVoucherRootBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class VoucherRootFragment : Hilt_VoucherRootFragment() {

    companion object {
        fun newInstance() = VoucherRootFragment()
    }

    /**
     * Resolved on first use, so the layout must already hold the host fragment; otherwise the
     * non-null cast throws.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.voucherNavHostFragment) as NavHostFragment).navController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return FragmentVoucherRootBinding.inflate(inflater, container, false).root
    }

    fun onBackPressed(): Boolean {
        // False tells the caller to handle back itself; true means an inner entry was popped.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            navController.popBackStack()
        } else {
            false
        }
    }
}
