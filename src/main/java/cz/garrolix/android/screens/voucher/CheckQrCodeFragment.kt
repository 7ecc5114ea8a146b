/*
 * Shows a Compose QR scanning screen for vouchers and hands a code it reports back to the previous
 * screen as a fragment result. The view is a ComposeView whose composition is tied to the
 * fragment's view lifecycle, and its texts come from StringProvider. A found code goes through
 * setResultFinish, while going back pops the stack without posting any result.
 */
package cz.garrolix.android.screens.voucher

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.screens.add_device.screens.CheckQrCodeScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class CheckQrCodeFragment : Hilt_CheckQrCodeFragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenTitle = stringProvider.translate(Translation.SCAN_VOUCHER_QR_CODE)
                val buttonText = stringProvider.translate(Translation.FIND_QR_CODE)

                CheckQrCodeScreen(
                    title = screenTitle,
                    description = buttonText,
                    onQrCodeFound = {
                        setResultFinish(it)
                        true
                    },
                    onGoBack = { findNavController().popBackStack() }
                )
            }
        }
    }

    private fun setResultFinish(urlCode: String) {
        // A listener on the previous screen must register under "voucher.result.code" and read the
        // code from "voucher.key.url_code". The result is set before popping, so it is pending
        // when that screen comes back.
        setFragmentResult("voucher.result.code", bundleOf(
                "voucher.key.url_code" to urlCode
        ))
        findNavController().popBackStack()
    }

}
