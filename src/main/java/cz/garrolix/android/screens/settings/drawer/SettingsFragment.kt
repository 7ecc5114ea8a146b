package cz.garrolix.android.screens.settings.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.WebPageOpenHelper
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.settings.base.SettingsScreen
import cz.garrolix.android.utils.ToastFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject
    lateinit var webPageOpenHelper: WebPageOpenHelper

    @Inject
    lateinit var toastFactory: ToastFactory

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainRxBus: MainRxBus

    private var navHostController: NavHostController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose UI lives in a plain ComposeView, so the fragment needs no layout resource.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Stored so onBackPressed can reach the controller; rememberNavController returns
                // the same instance across recompositions.
                navHostController = rememberNavController()
                // onDismiss is remembered with the fragment as key, so recomposition reuses the
                // same lambda.
                SettingsScreen(
                    controller = navHostController!!,
                    null,
                    openWebLink = ::openWebLink,
                    onDismiss = remember(this@SettingsFragment) { { mainRxBus.goBackEvent.post() } },
                )
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the controller is not held past the view, and onBackPressed then
        // returns false.
        navHostController = null
        super.onDestroyView()
    }

    private fun openWebLink(url: String) {
        webPageOpenHelper.openWebPage(url, this) {
            toastFactory.make(
                message = stringProvider.tr(Translation.ERROR_OPENING_WEB_BROWSER),
                length = Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Handles the system back button by attempting to navigate back within the settings navigation stack.
     *
     * @return true if the internal navigation stack was popped, false otherwise (e.g., there is no previous entry).
     */
    fun onBackPressed() =
        navHostController?.let {
            // The start destination is never popped; false lets the caller handle back itself.
            if (it.previousBackStackEntry != null) it.popBackStack() else false
        } ?: false
}
