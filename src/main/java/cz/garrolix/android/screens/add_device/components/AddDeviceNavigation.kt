/*
 * Builds the navigation graph for the add-device flow, with four routes and the add-device screen
 * as the start. Each route wraps the caller's callbacks in remembered lambdas that attach the
 * source screen and a pairing type ("pin" or "qr"), so the screens only pass a code or a device.
 * Route arguments are read from each back stack entry, with a "pin" fallback for the pairing type.
 */
package cz.garrolix.android.screens.add_device.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.pairing.Device
import cz.garrolix.android.screens.add_device.AddDeviceNavScreen
import cz.garrolix.android.screens.add_device.AddDeviceRootViewModel
import cz.garrolix.android.screens.add_device.screens.AddDeviceScreen
import cz.garrolix.android.screens.add_device.screens.CheckQrCodeScreen
import cz.garrolix.android.screens.add_device.screens.ExceededLimitPairedDevices
import cz.garrolix.android.screens.add_device.screens.PairingNotAllowedScreen
import cz.garrolix.android.ui.compose.getStringNavArg

@Composable
fun AddDeviceNavigation(
    viewModel: AddDeviceRootViewModel,
    navController: NavHostController,
    onScanQrCode: () -> Unit,
    onCodeConfirmed: (code: String, navScreen: AddDeviceNavScreen, pairingType: String) -> Unit,
    onShowRemoveDeviceDialog: (device: Device, pairingCode: String, pairingType: String) -> Unit,
) {
    val stringProvider = viewModel.stringProvider
    NavHost(
        navController = navController,
        startDestination = AddDeviceNavScreen.AddDevice.route,
    ) {
        composable(route = AddDeviceNavScreen.AddDevice.route) {
            // Inside the remember block the name still refers to the function parameter, because a
            // Kotlin local is not visible in its own initializer. Keying on it rebuilds the
            // wrapper only when the caller passes a new callback.
            val onCodeConfirmed = remember(onCodeConfirmed) {
                { code: String ->
                    onCodeConfirmed(code, AddDeviceNavScreen.AddDevice, "pin")
                }
            }
            val onBack = remember(navController) { { navController.popBackStack() } }
            AddDeviceScreen(viewModel, onCodeConfirmed, onScanQrCode, onBack)
        }
        composable(route = AddDeviceNavScreen.ScanQrCode.route) {
            val title = stringProvider.tr(Translation.SCAN_QR_CODE)
            val hint = stringProvider.tr(Translation.FIND_QR_CODE)
            // the code is the part of the QR content from its last slash on
            val onQrContent = remember(onCodeConfirmed) {
                { content: String ->
                    val pos = content.lastIndexOf("/")
                    // With no slash, the content is rejected by returning false, and
                    // onCodeConfirmed is not called.
                    if (pos < 0) {
                        false
                    } else {
                        // The slash itself is kept: for "a/b/XYZ", pos is 3 and the code is
                        // "/XYZ".
                        val code = content.substring(pos)
                        onCodeConfirmed(code, AddDeviceNavScreen.ScanQrCode, "qr")
                        true
                    }
                }
            }
            val onBackOrExit = remember(navController, viewModel) { {
                    // popBackStack returns false when there is no entry to go back to, for example
                    // when this screen is the only one on the stack. In that case the whole flow
                    // is left through the view model.
                    if (!navController.popBackStack()) {
                        viewModel.exit()
                    }
                }
            }
            CheckQrCodeScreen(
                title,
                hint,
                onQrContent,
                onBackOrExit,
            )
        }
        composable(
            route = AddDeviceNavScreen.PairingNotAllowed.route,
            arguments = listOf(
                navArgument("link") { type = NavType.StringType; nullable = true },
            ),
        ) {
            // The argument is declared nullable, so link may be null.
            val link = it.getStringNavArg("link")
            val onBack = remember(navController) { { navController.popBackStack() } }
            PairingNotAllowedScreen(viewModel, link, onBack)
        }
        composable(
            route = AddDeviceNavScreen.ExceededLimitPairedDevices.route,
            arguments = listOf(
                navArgument("mPairingType") { type = NavType.StringType },
            ),
        ) {
            // Falls back to "pin" when the argument is missing or null.
            val pairingType = it.getStringNavArg("mPairingType") ?: "pin"
            // Keyed on pairingType as well, so the lambda is rebuilt when this entry's argument
            // value changes.
            val onRemoveDevice = remember(onShowRemoveDeviceDialog, pairingType) {
                { device: Device, pairingCode: String ->
                    onShowRemoveDeviceDialog(device, pairingCode, pairingType)
                }
            }
            val onBack = remember(navController) { { navController.popBackStack() } }
            ExceededLimitPairedDevices(viewModel, onRemoveDevice, onBack)
        }
    }
}
