/*
 * Hosts the Compose SMS screen in a fragment. It builds the screen's view model from the
 * navigation argument data. Both the screen's own exit callback and the system back button go
 * through one handler. That handler stores the resend countdown and a reset-pairing flag as
 * navigation results, then pops the back stack.
 */
package cz.garrolix.android.screens.login.screens.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.extensions.setNavigationResult
import cz.garrolix.android.screens.login.components.SmsScreen
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SmsFragment : Hilt_SmsFragment() {

    companion object {
        /**
         * These are the keys under which the previous destination finds the results written by
         * onResult.
         */
        @Suppress("ConstPropertyName")
        const val RESULT_RESET_START_PAIRING = "result_reset_start_pairing"

        @Suppress("ConstPropertyName")
        const val RESULT_SECONDS_LEFT = "result_seconds_left"
    }

    private val args: SmsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).also { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // The assisted factory passes args.data into the view model at creation.
                val model = hiltViewModel<SmsViewModel, SmsViewModel.Factory> { factory ->
                    factory.create(args.data)
                }

                // Both results are written before popBackStack. For example, SmsBack.BACK stores
                // false and BACK_RESET_START_PAIRING stores true under RESULT_RESET_START_PAIRING.
                val onResult: (SmsBack) -> Unit = { back ->
                    setNavigationResult(model.resendSecondsLeftResult, RESULT_SECONDS_LEFT)
                    val resetStartPairing = back == SmsBack.BACK_RESET_START_PAIRING
                    setNavigationResult(resetStartPairing, RESULT_RESET_START_PAIRING)
                    composeView.findNavController().popBackStack()
                }

                SmsScreen(model, onResult)
                // The system back button always reports plain BACK, so the reset flag is false.
                BackHandler { onResult(SmsBack.BACK) }
            }
        }
    }
}
