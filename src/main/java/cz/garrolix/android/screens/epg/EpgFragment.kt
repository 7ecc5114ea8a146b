/*
 * Hosts the EPG screen as Compose content in a Hilt-injected fragment and hands it the injected
 * calendar sheet manager. Show and hide changes of the fragment are broadcast on the shared bus.
 */
package cz.garrolix.android.screens.epg

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.epg.components.EpgScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class EpgFragment : Hilt_EpgFragment() {

    @Inject
    lateinit var calendarSheetManager: CalendarSheetManager

    @Inject
    lateinit var mainRxBus: MainRxBus

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is kept until the view tree lifecycle is destroyed rather than disposed
        // when the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            EpgScreen(calendarSheetManager)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Posts true when the fragment becomes shown and false when it is hidden.
        mainRxBus.epgVisibilityChanged.post(!hidden)
        super.onHiddenChanged(hidden)
    }

}
