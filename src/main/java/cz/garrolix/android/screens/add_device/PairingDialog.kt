package cz.garrolix.android.screens.add_device

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import cz.garrolix.android.screens.add_device.components.EditPairedDeviceDialog

/**
 * The step after a successful pairing: names the newly paired device [state] (skipping keeps the
 * server's name), then closes the add-device flow. Kept above the keyboard of [keyboardHeight]
 * pixels; a touch outside the dialog calls [onDismissRequest] when [dismissOnTouchOutside].
 */
@Composable
fun PairingDialog(
    state: PairingDialogData,
    dismissOnTouchOutside: Boolean,
    keyboardHeight: Int,
    onDismissRequest: () -> Unit,
    viewModel: AddDeviceRootViewModel = hiltViewModel(),
) {
    val bottomPadding = with(LocalDensity.current) { keyboardHeight.toDp() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = dismissOnTouchOutside,
                onClick = onDismissRequest
            )
            .padding(bottom = bottomPadding),
        contentAlignment = Alignment.Center
    ) {
        EditPairedDeviceDialog(
            onSkip = viewModel::exitSuccessPairing,
            onConfirm = { name -> viewModel.setDeviceName(state, name) },
            stringProvider = viewModel.stringProvider,
        )
    }
}
