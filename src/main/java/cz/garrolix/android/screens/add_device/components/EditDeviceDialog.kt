/*
 * Shows a dialog that asks the user to name a newly paired device, offering skip and confirm. The
 * typed text lives in local state, and confirm is enabled only while that text is non-empty. Both
 * buttons clear focus before calling their callback. If a screenshot bitmap exists it goes to the
 * dialog; otherwise a full-size dark box is drawn. After a short delay, the text field receives
 * focus.
 */
package cz.garrolix.android.screens.add_device.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garrolix.android.components.BasicDialog

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.components.compose.composable.PrimaryTextField

import kotlinx.coroutines.delay

import resources.figma.Colors

@Composable
fun EditPairedDeviceDialog(
    modifier: Modifier = Modifier,
    onSkip: () -> Unit,
    onConfirm: (input: String) -> Unit,
    stringProvider: StringProvider,
) {
    val localFocusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Starts empty, so confirm stays disabled until the user types at least one character.
    var nameInputValue by remember { mutableStateOf(TextFieldValue("")) }

    // Read only once, on first composition; later changes to SCREENSHOT are not picked up by this
    // dialog instance.
    val screenShot = remember { mutableStateOf(SCREENSHOT?.asImageBitmap()) }
    // The fallback box is emitted ahead of BasicDialog only when no screenshot could be produced.
    if(screenShot.value == null) DialogFallbackBackground()

    BasicDialog(
        title = stringProvider.tr(Translation.NAME_NEWLY_PAIRED_DEVICE),
        onCancelButtonText = stringProvider.tr(Translation.SKIP),
        onConfirmButtonText = stringProvider.tr(Translation.CONFIRM),
        isConfirmEnabled = nameInputValue.text.isNotEmpty(),
        onCancel = remember(onSkip, localFocusManager) { {
            // Focus is dropped from the text field before the caller reacts to the skip.
            localFocusManager.clearFocus()
            onSkip()
        } },
        onConfirm = remember(onConfirm, localFocusManager) { {
            localFocusManager.clearFocus()
            // The delegated state is read at click time, so the latest text is sent even though
            // the remember keys do not include nameInputValue.
            onConfirm(nameInputValue.text)
        } },
        onConfirmTextColor = Colors.success_500_Dark,
        bitmap = screenShot.value,
        modifier = modifier,
        content = {
            PrimaryTextField(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 32.dp)
                    .focusRequester(focusRequester),
                placeholderText = stringProvider.tr(Translation.NEWLY_PAIRED_DEVICE_NAME_PLACEHOLDER),
                onValueChange = remember { {
                    nameInputValue = it
                    // The value is returned unchanged after being stored.
                    it
                } }
            )
        }
    )

    // Give the dialog a moment to show before focusing the name field
    LaunchedEffect(true) {
        // The true key runs this effect only once while the dialog stays in composition; 250 ms
        // lets the dialog appear before focus is requested.
        delay(250)
        focusRequester.requestFocus()
    }
}

/**
 * Plain full-screen background in the dark gray colour, used when no screenshot is available.
 */
@Composable
private fun DialogFallbackBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.gray_975_Dark)
    )
}
