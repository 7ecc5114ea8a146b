/*
 * Hosts a nested navigation graph for marketing messages and passes the view model an optional
 * message id read from the fragment arguments. That id is read first as a string under "arg.id",
 * then as a long under the private key that newInstance writes. Back handling comes in two forms.
 * setCustomBack registers a dispatcher callback tied to the view lifecycle, so it must be called
 * once the view exists. onBackPressed lets a caller ask the fragment to pop its child stack and
 * reports whether it did.
 */
package cz.garrolix.android.screens.marketing_messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.R
import cz.garrolix.android.common.util.getLongOrNull
import cz.garrolix.android.databinding.FragmentMarketingMessagesRootBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MarketingMessagesRootFragment : Hilt_MarketingMessagesRootFragment() {

    private val viewModel: MarketingMessagesRootViewModel by viewModels()

    /**
     * Looked up in the child fragment manager, so it only works after the layout holding
     * marketingMessagesNavHostFragment has been inflated and attached.
     */
    private val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (childFragmentManager.findFragmentById(R.id.marketingMessagesNavHostFragment) as NavHostFragment).navController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A string "42" under "arg.id" gives 42. A non-numeric string gives null and falls through
        // to the long key. If neither key is present, the id is null.
        viewModel.messageIdArg =
            arguments?.getString("arg.id")?.toLongOrNull()
                ?: arguments?.getLongOrNull(ARG_MARKETING_MESSAGE_ID)
        return FragmentMarketingMessagesRootBinding.inflate(inflater, container, false).root
    }

    fun setCustomBack(onBack: () -> Unit) {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // At the graph's start destination the caller's onBack runs instead of a pop,
                    // so back leaves the section. Deeper destinations pop one level.
                    navController.currentDestination?.let { currentDestination ->
                        if (currentDestination.id == navController.graph.startDestinationId) {
                            onBack()
                            return
                        }
                    }
                    navController.popBackStack()
                }
            }
        )
    }

    /**
     * Returns false when the fragment is below STARTED or nothing was popped, so the caller can
     * handle back itself.
     */
    fun onBackPressed(): Boolean {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return navController.popBackStack()
        }
        return false
    }

    companion object {
        private const val ARG_MARKETING_MESSAGE_ID = "arg.marketing_message.id"

        fun newInstance(messageId: Long? = null): MarketingMessagesRootFragment {
            return MarketingMessagesRootFragment().apply {
                arguments = Bundle().apply {
                    // A null id adds no key, leaving an empty but non-null arguments bundle.
                    messageId?.let { putLong(ARG_MARKETING_MESSAGE_ID, it) }
                }
            }
        }
    }
}
