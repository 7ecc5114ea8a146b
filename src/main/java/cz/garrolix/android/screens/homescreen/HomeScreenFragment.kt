/*
 * Shows the home screen as Compose content and turns both the old navigation's show/hide callbacks
 * and the fragment's resume/pause into VISIBLE and HIDDEN events on one shared flow that is passed
 * to that content. The shared flow has no replay or buffer, so an event emitted while nothing
 * collects is dropped, and a new collector never sees the last state. The content also receives
 * the fragment's viewModelStore, its arguments and the injected catalog view model factory.
 */
package cz.garrolix.android.screens.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.screenmanager.ScreenVisibility
import cz.garrolix.android.screens.catalog.CatalogOldNavLifecycle
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.screens.homescreen.components.HomeScreenContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Hosts the home screen compose content and forwards the old navigation's
 * show/hide events to it as [ScreenVisibility] updates.
 */
@AndroidEntryPoint(Fragment::class)
class HomeScreenFragment @Deprecated(message = "Use newInstance.") constructor() : Hilt_HomeScreenFragment(), CatalogOldNavLifecycle {

    /**
     * Hilt fills this when the fragment is attached, which is before onCreateView reads it inside
     * setContent.
     */
    @Inject
    lateinit var catalogViewModelFactory: CatalogViewModel.Factory

    private val navOldScreenState = MutableSharedFlow<ScreenVisibility>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
        // which is the fragment's view lifecycle here.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Falls back to false when there is no activity, no intent or no such extra.
            val uitest = activity?.intent?.getBooleanExtra("uitest", false) ?: false
            HomeScreenContent(
                restoring = uitest,
                viewModelStore = viewModelStore,
                catalogViewModelFactory = catalogViewModelFactory,
                owner = this@HomeScreenFragment,
                bundle = arguments,
                navOldScreenState = navOldScreenState,
            )
        }
    }

    companion object {
        fun newInstance(): HomeScreenFragment = HomeScreenFragment()
    }

    override fun onShow() {
        emitScreenVisibilityEvent(ScreenVisibility.VISIBLE)
    }

    override fun onHide() {
        emitScreenVisibilityEvent(ScreenVisibility.HIDDEN)
    }

    /**
     * Resume and pause send the same values as onShow and onHide, so collectors can get the same
     * visibility twice in a row and should treat repeats as harmless.
     */
    override fun onResume() {
        emitScreenVisibilityEvent(ScreenVisibility.VISIBLE)
        super.onResume()
    }

    override fun onPause() {
        emitScreenVisibilityEvent(ScreenVisibility.HIDDEN)
        super.onPause()
    }

    private fun emitScreenVisibilityEvent(screenVisibility: ScreenVisibility) {
        // Emitting in a coroutine lets the lifecycle callback return without waiting for
        // collectors, and the coroutine ends when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            navOldScreenState.emit(screenVisibility)
        }
    }
}
