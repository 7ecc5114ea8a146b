/*
 * Builds the add-device pairing screen: a toolbar with back handling, a header, and up to two
 * pairing methods chosen by the view model's availability checks. The QR section hands control to
 * onScanQrCode, while the code section sends each edit through the view model's formatter and
 * submits the finished code through onCodeConfirmed. Both submit paths clear keyboard focus first,
 * and tapping empty space does the same. Input errors come from the view model's
 * pairingInputErrorState, and the view model is told to clear them when the field gains focus.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.add_device.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.components.compose.composable.PrimaryTextField
import cz.garrolix.android.screens.add_device.AddDeviceRootViewModel
import cz.garrolix.android.screens.add_device.components.Toolbar

import resources.figma.Colors

/**
 * Entry composable; the caller owns navigation, and the view model supplies strings, availability,
 * formatting and error state.
 */
@Composable
fun AddDeviceScreen(
    viewModel: AddDeviceRootViewModel,
    onCodeConfirmed: (String) -> Unit,
    onScanQrCode: () -> Unit,
    onGoBack: () -> Boolean, // returns true if the back navigation was handled
) {
    val focusManager = LocalFocusManager.current
    // Both availability flags are read on each composition, so they reflect the view model only as
    // of the latest recomposition.
    val isPairingCodeMethodAvailable = viewModel.isPairingCodeMethodAvailable()
    val isQrCodeMethodAvailable = viewModel.isQrCodeMethodAvailable()

    Scaffold(
        topBar = {
            Toolbar(
                title = viewModel.stringProvider.tr(Translation.ADD_DEVICE),
                onBack = {
                    if (!onGoBack()) {
                        viewModel.exit()
                    }
                },
            )
        },
    ) { paddingValues ->
        val sectionsModifier = Modifier
            .padding(paddingValues)
            .background(Colors.gray_975_Dark)
            .fillMaxSize()
            .clickable { focusManager.clearFocus() }

        // The whole content area is clickable and clears focus, so tapping outside the text field
        // dismisses the keyboard.
        Column(
            modifier = sectionsModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AddDeviceHeader(viewModel.stringProvider)
            // If neither method is available, only the header is shown under the toolbar.
            if (isQrCodeMethodAvailable) {
                PairingQrCodeSection(viewModel.stringProvider) {
                    focusManager.clearFocus()
                    onScanQrCode()
                }
            }
            if (isPairingCodeMethodAvailable) {
                // The "or" separator appears only when both methods are shown, placing it between
                // the QR section and the code section.
                if (isQrCodeMethodAvailable)
                    PairingSeparator(viewModel.stringProvider)
                // Clearing focus before onCodeConfirmed closes the keyboard before the caller acts
                // on the code.
                PairingCodeSection(
                    viewModel.stringProvider,
                    viewModel.pairingInputErrorState,
                    formatInput = { viewModel.formatPairingCode(it) },
                    onCodeConfirmed = {
                        focusManager.clearFocus()
                        onCodeConfirmed(it)
                    },
                    onClearError = { viewModel.onPairingInputClearError() },
                )
            }
        }
    }
}

/**
 * Section label shown above the pairing options.
 */
@Composable
private fun AddDeviceHeader(stringProvider: StringProvider) {
    val headerModifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 24.dp)
    Text(
        text = stringProvider.tr(Translation.PAIRING_OPTIONS).uppercase(),
        modifier = headerModifier,
        color = Colors.gray_100_Dark,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
    )
}

/**
 * Label plus numeric text field for manual code entry; with the default null errorState, the field
 * receives no error.
 */
@Composable
private fun PairingCodeSection(
    stringProvider: StringProvider,
    errorState: TimestampedEvent<String>? = null,
    formatInput: (TextFieldValue) -> TextFieldValue,
    onCodeConfirmed: (String) -> Unit,
    onClearError: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val headerModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
        Text(
            text = stringProvider.tr(Translation.PAIRING_ENTER_PAIRING_CODE),
            modifier = headerModifier,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
        )
        val fieldModifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
        // Each change goes to formatInput, whose returned value becomes the field's content. Focus
        // clears the error, and the Done action passes the entered text to onCodeConfirmed.
        PrimaryTextField(
            modifier = fieldModifier,
            placeholderText = stringProvider.tr(Translation.ENTER_PAIRING_CODE),
            onFocus = onClearError,
            onValueChange = formatInput,
            inputError = errorState,
            onDone = onCodeConfirmed,
            keyboardType = KeyboardType.Number,
        )
    }
}

/**
 * Plain uppercase text between the two methods.
 */
@Composable
private fun PairingSeparator(stringProvider: StringProvider) {
    val separatorModifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
    Text(
        text = stringProvider.tr(Translation.OR).uppercase(),
        modifier = separatorModifier,
        color = Colors.gray_200_Dark,
        fontSize = 16.sp,
    )
}

/**
 * Label and a secondary-styled button that only forwards the click to onScanQrCode.
 */
@Composable
private fun PairingQrCodeSection(
    stringProvider: StringProvider,
    onScanQrCode: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val headerModifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
        Text(
            text = stringProvider.tr(Translation.USE_CAMERA_SCAN_QR_CODE),
            modifier = headerModifier,
            color = Color.White,
            fontSize = 16.sp,
        )
        // Adds fixed 8 dp spacing between the label and the button, because the button gets no
        // padding modifier here.
        Spacer(modifier = Modifier.height(8.dp))
        PrimaryButton(
            text = stringProvider.tr(Translation.SCAN_QR_CODE_ACTION),
            color = PrimaryButtonColor.Secondary,
            onClick = onScanQrCode,
        )
    }
}
