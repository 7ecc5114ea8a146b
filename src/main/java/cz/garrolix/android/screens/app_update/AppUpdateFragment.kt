/*
 * Shows the Compose app update screen inside a full-screen dialog that the back key cannot close.
 * newInstance puts the AppUpdateInfo into the arguments bundle. onCreate reads it back and hands
 * it, with skipListener, to the view model, so skipListener must be set before onCreate runs.
 */
package cz.garrolix.android.screens.app_update

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.AppUpdateInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class AppUpdateFragment : Hilt_AppUpdateFragment() {

    private val viewModel: AppUpdateViewModel by viewModels()

    @Inject
    lateinit var stringProvider: StringProvider

    var skipListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appUpdateInfo = BundleCompat.getParcelable(requireArguments(), APP_UPDATE_INFO_ARG, AppUpdateInfo::class.java)
        // Throws NullPointerException when the arguments lack the parcelable, for example when the
        // fragment was not built through newInstance.
        viewModel.init(appUpdateInfo!!, skipListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        disableBackButton()
        setContent {
            AppUpdateScreen(viewModel, stringProvider)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start so the dialog window covers the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun disableBackButton() {
        // Returning true consumes the release of the back key, so back does not close the dialog;
        // other keys pass through.
        requireDialog().setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
    }

    companion object {

        private const val APP_UPDATE_INFO_ARG = "app_update_info"

        fun newInstance(appUpdateInfo: AppUpdateInfo) = AppUpdateFragment().apply {
            arguments = Bundle().apply {
                putParcelable(APP_UPDATE_INFO_ARG, appUpdateInfo)
            }
        }
    }
}
