/*
 * Hosts the reels screen as a Compose view inside a fragment and keeps the display awake while the
 * fragment is resumed. The fragment's view model is handed to ReelsScreen, and back navigation
 * goes to the hosting activity. onResume and onPause set and clear the keep-screen-on flag as a
 * pair.
 */
package cz.garrolix.android.screens.reels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.screens.reels.components.ReelsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ReelsFragment : Hilt_ReelsFragment() {

    val viewModel: ReelsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle rather than
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ReelsScreen(
                    model = viewModel,
                    onBack = { activity?.onBackPressed() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setWakeLock(true)
    }

    override fun onPause() {
        super.onPause()
        setWakeLock(false)
    }

    /**
     * The flag is set on the activity window, so it applies to the whole activity. Without an
     * attached activity the call does nothing.
     */
    private fun setWakeLock(set: Boolean) {
        activity?.window?.apply {
            if (set) {
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    companion object {
        fun newInstance(): ReelsFragment {
            return ReelsFragment()
        }
    }
}
