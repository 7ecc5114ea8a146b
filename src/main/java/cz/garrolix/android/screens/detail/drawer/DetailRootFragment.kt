/*
 * Hosts a composed detail navigation graph inside a fragment and connects its callbacks to
 * injected sheet managers, event buses and a toast factory. The newInstance factory stores the id,
 * type and play data in the arguments bundle, which the getters read back each time the view is
 * built. A back press reaches the fragment through onBackPressed, is relayed by onBackEvent into
 * the composition, and is resolved by onBack against the action sheet and the navigation stack.
 * Sheet visibility is posted as true when the view is created and as false when it is destroyed.
 */
package cz.garrolix.android.screens.detail.drawer

import androidx.fragment.app.Fragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.components.view.adapter.ActionButtonWrapper
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.mobile.core.event.DetailEvent
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.action_buttons.ActionButtonsManager
import cz.garrolix.android.screens.detail.base.screens.DetailNavigation
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailNotification
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.util.registerDefaultPermissionResult
import cz.garrolix.android.utils.ToastFactory
import cz.garrolix.android.utils.collector.PlayCollectorData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DetailRootFragment : Hilt_DetailRootFragment() {

    @Inject
    lateinit var actionButtonsManager: ActionButtonsManager

    @Inject
    lateinit var detailSheetManager: DetailSheetManager

    @Inject
    lateinit var mainEventBus: MainEventBus

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var toastFactory: ToastFactory

    private var notificationResult: ActivityResultLauncher<String>? = null

    /**
     * Relays a back press from onBackPressed, which runs outside the composition, to the composed
     * content where the nav controller is available.
     */
    private val onBackEvent = SingleLiveEvent.Empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so the launcher exists before the composed content can request a
        // permission. It is cleared in onDestroy, so it may be null.
        notificationResult = registerDefaultPermissionResult(mainRxBus, stringProvider, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the false posted in onDestroyView, so each created view reports the sheet as
        // visible exactly once.
        mainEventBus.detailSheetVisibilityEvent.post(true)
        return ComposeView(requireContext()).apply {
            // Disposes the composition and its nav controller together with the fragment's view,
            // which can be destroyed and rebuilt while the fragment itself lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController: NavHostController = rememberNavController()
                // The id and type getters throw IllegalStateException when their argument is
                // missing, while the play collector data may be null.
                DetailNavigation(
                    controller = navController,
                    initId = requireIdArg(),
                    initType = requireTypeArg(),
                    initPlayCollectorData = getPlayCollectorDataArg(),
                    fullScrolledTop = ::setSheetDraggableState,
                    episodeMoreInfoClick = ::showMoreInfoEpisode,
                    onPlayEvent = { detailPlayData ->
                        detailSheetManager.hideSheet()
                        mainRxBus.requestPlaybackEvent.post(detailPlayData)
                    },
                    showToastEvent = { message ->
                        toastFactory.make(message, Toast.LENGTH_LONG).show()
                    },
                    notificationEvent = ::planNotification,
                    onBack = { onBack(navController) }
                )
                // The constant key makes this run once per composition rather than on every
                // recomposition, and binding to viewLifecycleOwner ties the observer to the
                // current view and its nav controller.
                LaunchedEffect(true) {
                    onBackEvent.observe(viewLifecycleOwner) { onBack(navController) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Posted before super so listeners learn the sheet is gone while the view is being torn
        // down.
        mainEventBus.detailSheetVisibilityEvent.post(false)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the launcher so later notification requests receive null instead of a launcher
        // from a destroyed fragment.
        notificationResult = null
        super.onDestroy()
    }

    /**
     * Handles user action for the back press.
     */
    private fun onBack(navController: NavHostController) {
        // Checks run in priority order. With a nested screen pushed and the episode action sheet
        // open, the first back closes the action sheet, the second pops to the root screen and the
        // third hides the detail sheet.
        when {
            isActionButtonsOpened() -> hideActionButtons()
            navController.previousBackStackEntry != null ->
                navController.popBackStack()
            else -> detailSheetManager.hideSheet()
        }
    }

    /**
     * Triggered when the main activity has detected that back is pressed.
     *
     * @return True if this fragment consumed the event.
     */
    fun onBackPressed(): Boolean {
        // Consumes the press only while the fragment is at least STARTED. Otherwise it returns
        // false so the activity can handle the press itself.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            onBackEvent.call()
            return true
        } else {
            return false
        }
    }

    // Sheet manager

    /**
     * Updates whether this sheet can be dragged.
     */
    private fun setSheetDraggableState(isDraggable: Boolean) {
        detailSheetManager.setAsDraggable(isDraggable)
    }

    // Plan

    /**
     * Requests the notification permission (if needed) and then plans
     * the notification.
     */
    private fun planNotification(
        notification: DetailNotification,
        viewModel: DetailViewModel
    ) {
        // notificationResult is passed as-is and is null once the fragment is destroyed.
        viewModel.notificationPermissionUtil.requestNotificationPermissionIfNeeded(
            requireActivity(),
            PermissionContext.ALARM,
            notification,
            viewModel::planNotification,
            notificationResult
        )
    }

    // Action buttons

    /**
     * Shows the bottom sheet with action buttons for the given episode.
     *
     * @param viewModel that creates the action buttons.
     */
    private fun showMoreInfoEpisode(viewModel: DetailViewModel, episode: Content, seasonTitle: String?) {
        // The view model may return null, and then no action sheet is shown. hideActionButtons is
        // passed in so a button can close the sheet itself.
        val actionButtons = viewModel.createActionButtons(episode, ::hideActionButtons)
        if (actionButtons != null) {
            openActionButtons(actionButtons, seasonTitle, episode.description)
        }
    }

    private fun openActionButtons(
        actionButtons: List<ActionButtonWrapper>,
        seasonName: String?,
        description: String?
    ){
        // The season title from the episode click is shown as the sheet's season name, next to the
        // episode description.
        actionButtonsManager.showSheet(
            data = ActionButtonsManager.Payload(
                actions = actionButtons,
                description = description,
                seasonName = seasonName
            ), isScreenCover = false
        )
    }

    private fun hideActionButtons(){
        actionButtonsManager.hideSheet()
    }

    private fun isActionButtonsOpened(): Boolean {
        return actionButtonsManager.isOpened()
    }

    // Getters

    private fun requireIdArg(): String {
        // A null arguments bundle and a missing or null id both fall through to the exception.
        arguments?.getString(ARG_DETAIL_ID)?.let {
            return it
        }
        throw IllegalStateException("Missing 'ID' arg value.")
    }

    private fun requireTypeArg(): DetailEvent.Type {
        arguments?.let { args ->
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_DETAIL_TYPE, DetailEvent.Type::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_DETAIL_TYPE) as? DetailEvent.Type
            }
            type?.let {
                return it
            }
        }
        throw IllegalStateException("Missing 'type' arg value.")
    }

    private fun getPlayCollectorDataArg(): PlayCollectorData.SourcePlayCollectorData? {
        return arguments?.let {
            // BundleCompat picks the parcelable lookup that suits the running API level and
            // returns null when the key is absent.
            BundleCompat.getParcelable(it, ARG_PLAY_COLLECTOR_DATA, PlayCollectorData.SourcePlayCollectorData::class.java)
        }
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes the values, and the getters, which
         * read them back.
         */
        private const val ARG_DETAIL_ID = "arg.detail.id"
        private const val ARG_DETAIL_TYPE = "arg.detail.type"
        private const val ARG_PLAY_COLLECTOR_DATA = "arg.detail.play_collector_data"

        fun newInstance(
            id: String,
            type: DetailEvent.Type,
            playCollectorData: PlayCollectorData.SourcePlayCollectorData,
        ): DetailRootFragment {
            // Fragment arguments survive recreation of the fragment, so the getters can read these
            // values again whenever the view is rebuilt.
            return DetailRootFragment().apply {
                arguments = bundleOf(
                    ARG_DETAIL_ID to id,
                    ARG_DETAIL_TYPE to type,
                    ARG_PLAY_COLLECTOR_DATA to playCollectorData
                )
            }
        }

    }

}
