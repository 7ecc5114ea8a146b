/*
 * Shows a permission sheet as Compose content inside a Fragment, offering a notification option
 * and an exact-alarm option chosen by SDK level and a PermissionContext. The context is set from
 * outside through the companion function and copied into Compose state when composition starts and
 * whenever the Rx bus announces that the sheet is shown. The checked state of each option is read
 * from the view model, and read again when the alarm settings screen returns or a permission
 * change is published. About 1.5 seconds after either state settles, the view model's
 * allPermissionsGranted is called.
 */
package cz.garrolix.android.screens.permission

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cz.garrolix.android.activity.v1.MainActivityV1
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.screens.permission.screens.PermissionScreen
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay

@AndroidEntryPoint(Fragment::class)
class PermissionFragment : Hilt_PermissionFragment() {

    private val viewModel: PermissionViewModel by viewModels()
    /**
     * Written only by the companion function and read when composition starts and on each show
     * event. Compose does not observe it, so a new value only takes effect at one of those reads.
     */
    private var permissionContextArg: PermissionContext = PermissionContext.GENERAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition, and with it the Rx subscriptions below, to the
        // lifecycle of the view tree rather than to detachment from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            var permissionContext by remember { mutableStateOf(permissionContextArg) }
            var isNotificationOptionChecked: Boolean by remember { mutableStateOf(viewModel.isOptionNotificationChecked()) }
            // Keyed on permissionContext, so a context change recomputes this state for the new
            // context. The notification state above has no key because it does not take the
            // context.
            var isOptionExactAlarmChecked by remember(permissionContext) { mutableStateOf(viewModel.isOptionExactAlarmChecked(permissionContext)) }

            val settingsLauncher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    // The result code is ignored, and the state is read again because a grant made
                    // in system settings can only be seen by asking again after the user returns.
                    isOptionExactAlarmChecked =
                        viewModel.isOptionExactAlarmChecked(permissionContext)
                }

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .wrapContentHeight()
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PermissionScreen(
                    stringProvider = viewModel.stringProvider,
                    permissionContext = permissionContext,
                    permissionItems = createPermissionItems(
                        settingsLauncher,
                        permissionContext,
                        isNotificationOptionChecked,
                        isOptionExactAlarmChecked
                    ),
                    closeOnClick = { viewModel.closeOptionSelected() }
                )
            }

            // Refresh option states on permission changes and reset the context when the sheet is shown
            DisposableEffect(LocalLifecycleOwner.current) {
                // Both subscriptions are kept together so that onDispose can drop them at once,
                // and a new lifecycle owner subscribes again.
                val disposables = CompositeDisposable(
                    viewModel.mainRxBus.anyPermissionStatusChanged.subscribe {
                        isNotificationOptionChecked = viewModel.isOptionNotificationChecked()
                        isOptionExactAlarmChecked = viewModel.isOptionExactAlarmChecked(permissionContext)
                    },
                    viewModel.mainRxBus.showPermissionBottomSheetEvent.subscribe {
                        permissionContext = permissionContextArg
                    }
                )
                onDispose { disposables.clear() }
            }

            // The effect restarts on every change of either flag and cancels a pending delay, so
            // quick changes lead to one call 1.5 s after the last change. It also runs once after
            // the first composition.
            LaunchedEffect(isNotificationOptionChecked, isOptionExactAlarmChecked) {
                delay(1500)
                viewModel.allPermissionsGranted()
            }
        }
    }

    private fun createPermissionItems(
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        permissionContext: PermissionContext,
        isNotificationOptionChecked: Boolean,
        isOptionExactAlarmChecked: Boolean
    ): List<PermissionItem> {

        val notificationOption = PermissionItem(
            title = viewModel.stringProvider.tr(Translation.NOTIFICATION_OPTION_GENERAL),
            isGranted = isNotificationOptionChecked,
            request = viewModel::notificationPermissionOnClick
        )
        val exactAlarmOption = PermissionItem(
            title = viewModel.stringProvider.tr(Translation.NOTIFICATION_OPTION_EVENT),
            isGranted = isOptionExactAlarmChecked,
            request = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // This settings action exists only from API 31, which is why the launch is
                    // guarded. On older devices tapping the option does nothing.
                    val intent = Intent().apply {
                        action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    }
                    launcher.launch(intent)
                }
            }
        )

        // The list is chosen by API level and context. On API 33 or higher, GENERAL gives only the
        // notification option and any other context gives both options. On API 31–32 only the
        // exact-alarm option is shown, and below 31 the list is empty.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionContext == PermissionContext.GENERAL) {
                listOf(notificationOption)
            } else {
                listOf(notificationOption, exactAlarmOption)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(exactAlarmOption)
        } else {
            listOf()
        }
    }

    companion object {
        /**
         * The safe cast and the chain of safe calls make this a no-op when the activity is not
         * MainActivityV1 or the fragment is not found. The value is only picked up by a
         * composition that is already running on the next show event.
         */
        fun setPermissionBottomSheetContext(activity: Activity?, permissionContext: PermissionContext) {
            (activity as? MainActivityV1)
                ?.binding
                ?.bottomSheetPermission
                ?.bottomSheetPermissionContent
                ?.getFragment<PermissionFragment>()
                ?.permissionContextArg = permissionContext
        }
    }
}
