/*
 * Hosts the add-device flow as a Compose UI inside a fragment, sending user actions to
 * AddDeviceRootViewModel and reacting to its event flows. The composition holds a nav controller,
 * a single text-dialog slot and a camera-permission launcher. The dialog helpers first report the
 * dialog action to the view model in a coroutine and then fill that shared slot. Overlays stack in
 * a Box in this order: navigation content, text dialog, pairing dialog, loading screen. View-model
 * events drive toasts, navigation, back handling and closing, and a pairing code passed in the
 * arguments is paired at most once.
 */
package cz.garrolix.android.screens.add_device

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import com.garrolix.android.components.BasicTextDialog
import com.garrolix.android.components.orDummy
import com.garrolix.android.components.BasicTextDialogData
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.pairing.Device
import cz.garrolix.android.screens.add_device.components.AddDeviceNavigation
import cz.garrolix.android.screens.add_device.components.LoadingState
import cz.garrolix.android.screens.add_device.components.MoreStepsLoading
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import cz.garrolix.android.util.extensions.openAppSystemSettings
import cz.garrolix.android.util.keyboardHeightState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resources.figma.Colors

@AndroidEntryPoint(Fragment::class)
class AddDeviceRootFragment : Hilt_AddDeviceRootFragment() {

    /**
     * Injected before onCreateView runs, and used to translate every dialog string and the loading
     * text.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel by viewModels<AddDeviceRootViewModel>()
    /**
     * Read from the bundle on each access, so it is null when there are no arguments or when
     * newInstance was given no code.
     */
    private val pairingCodeDeepLinkArg get() = arguments?.getString(PAIRING_CODE_DEEP_LINK_ARG)

    companion object {
        private const val PAIRING_CODE_DEEP_LINK_ARG = "add_device.arg.pairing_code"
        // Flag written into the same arguments bundle once the deep-link code has been consumed,
        // so the code survives but is not paired again.
        private const val PAIRING_CODE_USED_ARG = "add_device.arg.pairing_code_used"
        // The key is always stored, with a null value when no code is given, which leaves the
        // deep-link effect below with nothing to do.
        fun newInstance(pairingCode: String? = null) = AddDeviceRootFragment().apply {
            arguments = bundleOf(PAIRING_CODE_DEEP_LINK_ARG to pairingCode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // The composition is disposed with the view's lifecycle, so the remembered nav controller
        // and dialog slot start fresh on each new view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            val navController = rememberNavController()
            val keyboardHeight by keyboardHeightState()
            // One slot for the text dialog, where null means hidden. Each dialog callback clears
            // it before acting, and the back event checks it first.
            val dialogData: MutableState<BasicTextDialogData?> = remember { mutableStateOf(null) }
            // Granted permission navigates to the QR scanner. Denial shows a dialog whose confirm
            // button closes it and opens the app's system settings.
            val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    navController.safeNavigate(AddDeviceNavScreen.ScanQrCode.route)
                } else {
                    showCameraNotAllowedDialog(
                        scope,
                        onCancel = { dialogData.value = null },
                        onConfirm = {
                            dialogData.value = null
                            context.openAppSystemSettings()
                        },
                        onDialogDataChanged = { dialogData.value = it }
                    )
                }
            }

            Box(modifier = Modifier.fillMaxSize()) {
                AddDeviceNavigation(
                    viewModel = viewModel,
                    navController = navController,
                    onScanQrCode = { permissionLauncher.launch(Manifest.permission.CAMERA) },
                    onCodeConfirmed = { code, closeAction, pairedBy ->
                        onCodeConfirmed(scope, code, closeAction, pairedBy)
                    },
                    onShowRemoveDeviceDialog = { device: Device, pairingCode: String, pairedBy: String ->
                        showRemoveDeviceDialog(
                            scope,
                            device,
                            onCancel = { dialogData.value = null },
                            onConfirm = {
                                dialogData.value = null
                                viewModel.removeDevice(
                                    device.id,
                                    device.type,
                                    pairingCode,
                                    pairedBy
                                )
                            },
                            onDialogDataChanged = {
                                dialogData.value = it
                            }
                        )
                    }
                )

                // The slot is read again inside the content without the visibility check, so
                // orDummy covers the case where it is null there.
                AnimatedFadeVisibility(visible = dialogData.value != null) {
                    BasicTextDialog(data = dialogData.value.orDummy(), bitmap = null)
                }

                // Any state other than IDLE counts as loading. In that state the pairing dialog is
                // hidden and the loading screen is drawn over everything instead.
                val isLoading = viewModel.isLoading != LoadingState.IDLE
                val showPairingDialogState = viewModel.showPairingDialogState
                AnimatedFadeVisibility(visible = showPairingDialogState != null && !isLoading) {
                    showPairingDialogState?.let {
                        // Dismissing the pairing dialog takes the same path as a back press, so
                        // the view model decides what closing it means.
                        PairingDialog(state = it, dismissOnTouchOutside = true, keyboardHeight = keyboardHeight, onDismissRequest = this@AddDeviceRootFragment::onBackPressed)
                    }
                }
                AnimatedFadeVisibility(visible = isLoading) {
                    MoreStepsLoading(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = Colors.gray_975_Dark),
                        loadingState = viewModel.isLoading,
                        onDoneAnimCompleted = { viewModel.onLoadingAnimationCompleted() },
                        text = stringProvider.tr(Translation.LOADING_PAIRED_SUCCESS)
                    )
                }
            }

            //region Navigation events
            val currentBackStackEntry = navController.currentBackStackEntryAsState().value
            // Runs again on every back-stack change and passes true when the current screen has no
            // previous entry, meaning it is the root of this nested graph.
            LaunchedEffect(currentBackStackEntry) {
                viewModel.onCurrentScreenChanged(navController.previousBackStackEntry == null)
            }

            // Keyed on a constant, so the collectors start once per composition. launchIn(this)
            // ties them to the effect's scope, so they stop when the composition is disposed.
            LaunchedEffect(true) {
                viewModel.errorToastEvent.onEach {
                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                }.launchIn(this)

                viewModel.openScreenEvent.onEach {
                    openScreen(navController, it)
                }.launchIn(this)

                viewModel.onBackEvent.onEach {
                    // An open dialog is closed first, otherwise the navigation goes one screen back
                    if (dialogData.value != null) {
                        dialogData.value = null
                    } else if (!navController.popBackStack()) {
                        activity?.onBackPressed()
                    }
                }.launchIn(this)

                viewModel.onCloseFeatureEvent.onEach {
                    activity?.onBackPressed()
                }.launchIn(this)
            }
            // Keyed on the argument value, so recomposition does not pair again. The argument is
            // marked as used, so a new view does not pair again either.
            LaunchedEffect(pairingCodeDeepLinkArg) {
                // Example: arguments hold code "ABC" with no used flag, so getBoolean returns
                // false and pairing starts, then the flag is set to true. On a later view
                // getBoolean returns true, takeIf yields null, and nothing happens.
                pairingCodeDeepLinkArg?.takeIf { arguments?.getBoolean(PAIRING_CODE_USED_ARG) != true }?.let { pairingCode ->
                    arguments?.putBoolean(PAIRING_CODE_USED_ARG, true)
                    // The code is handled as if confirmed on the AddDevice screen, and "deeplink"
                    // is passed as the pairing source.
                    onCodeConfirmed(scope, pairingCode, AddDeviceNavScreen.AddDevice, "deeplink")
                }
            }
            //endregion
        }
    }

    /**
     * Returns false when the fragment is below STARTED, so the caller handles back itself.
     * Otherwise the view model's answer is returned.
     */
    fun onBackPressed() = if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) viewModel.onBackPressed() else false
    private fun openScreen(navController: NavHostController, route: String) {
        // Pop up to first screen
        val popUpTo = if (route == AddDeviceNavScreen.AddDevice.route) NavOptions.Builder().setPopUpTo(route, true).build() else null
        navController.safeNavigate(route = route, navOptions = popUpTo)
    }

    /**
     * Reports the dialog action for closeAction first, then starts pairing with the same screen
     * and source tag.
     */
    private fun onCodeConfirmed(scope: CoroutineScope, code: String, closeAction: AddDeviceNavScreen, pairedBy: String) = onDialogAction(scope, closeAction) {
        viewModel.pairDevice(pairingCode = code, currentScreen = closeAction, type = pairedBy)
    }

    /**
     * Reported to the view model as an action on the AddDevice screen, since the camera request
     * starts there.
     */
    private fun showCameraNotAllowedDialog(scope: CoroutineScope, onCancel: () -> Unit, onConfirm: () -> Unit, onDialogDataChanged: (BasicTextDialogData) -> Unit) = onDialogAction(scope, AddDeviceNavScreen.AddDevice) {
        onDialogDataChanged.invoke(
            BasicTextDialogData(
                title = stringProvider.tr(Translation.CAMERA_NOT_ALLOWED),
                description = stringProvider.tr(Translation.CAMERA_NOT_ALLOWED_DESCRIPTION),
                cancelButtonText = stringProvider.tr(Translation.CANCEL),
                onCancel = onCancel,
                confirmButtonText = stringProvider.tr(Translation.GO_TO_SETTINGS),
                onConfirm = onConfirm
            )
        )
    }

    /**
     * Reported as an action on the ExceededLimitPairedDevices screen. The title includes the
     * device name and the confirm button uses the error colour.
     */
    private fun showRemoveDeviceDialog(scope: CoroutineScope, device: Device, onCancel: () -> Unit, onConfirm: () -> Unit, onDialogDataChanged: (BasicTextDialogData) -> Unit) = onDialogAction(scope, AddDeviceNavScreen.ExceededLimitPairedDevices) {
        onDialogDataChanged.invoke(
            BasicTextDialogData(
                title = stringProvider.tr(Translation.PAIRING_UNPAIR_DEVICE_TITLE, device.nameNonNullable),
                description = stringProvider.tr(Translation.PAIRING_UNPAIR_DEVICE_DESCRIPTION),
                cancelButtonText = stringProvider.tr(Translation.CANCEL),
                onCancel = onCancel,
                confirmButtonText = stringProvider.tr(Translation.UNPAIR),
                confirmButtonColor = Colors.error_500_Dark,
                onConfirm = onConfirm
            )
        )
    }

    /**
     * onNext runs only after viewModel.onDialogAction returns, in the same coroutine. Both use the
     * composition's scope, so pending work is cancelled if the composition goes away first.
     */
    private fun onDialogAction(scope: CoroutineScope, currentScreen: AddDeviceNavScreen, onNext: () -> Unit) = scope.launch {
        viewModel.onDialogAction(currentScreen)
        onNext()
    }
}
