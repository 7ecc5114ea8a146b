/*
 * Renders the screen where the user types a code received by SMS, reading its texts, error and
 * dialog state from SmsViewModel and passing typed codes and button taps back to it. SmsScreen
 * lays out a scrollable column with an illustration and the input controls, and puts a dialog over
 * it that shares a haze state with the column. It also collects the view model's pairing-success
 * and reset flows once. A pairing-success event finishes login through the hosting LoginActivity,
 * while the reset event and both back actions are reported through onBack as SmsBack values.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.login.components

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrolix.android.components.BasicTextDialog
import com.garrolix.android.components.PrimaryButton
import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.orDummy
import cz.garrolix.android.R
import cz.garrolix.android.activity.LoginActivity
import cz.garrolix.android.common.extensions.findActivity
import cz.garrolix.android.components.compose.composable.PrimaryTextField
import cz.garrolix.android.components.compose.composable.rememberTextFieldValue
import cz.garrolix.android.mobile.core.event.PairingSuccessEvent
import cz.garrolix.android.resources.buttons_primary_Dark
import cz.garrolix.android.screens.add_device.components.Toolbar
import cz.garrolix.android.screens.login.screens.sms.SmsBack
import cz.garrolix.android.screens.login.screens.sms.SmsViewModel
import cz.garrolix.android.util.extensions.AnimatedFadeVisibility
import cz.garrolix.android.util.keyboardHeightState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.figma.Colors
import theme.colorBackgroundGradientSendCode

@Composable
fun SmsScreen(
    viewModel: SmsViewModel,
    onBack: (SmsBack) -> Unit,
) {
    // The toolbar back arrow and the change-number button both report SmsBack.BACK; only the view
    // model's reset flow reports BACK_RESET_START_PAIRING.
    Scaffold(
        topBar = {
            Toolbar(
                title = viewModel.title,
                onBack = { onBack(SmsBack.BACK) },
            )
        }
    ) { contentPadding ->
        val focusManager = LocalFocusManager.current
        // The scroll state is created here, outside the column, so the keyboard effect below can
        // scroll the same column.
        val scrollState = rememberScrollState()
        // The column is registered as the haze source and the dialog gets the same state, so the
        // dialog's backdrop is taken from the column's content.
        val hazeState = rememberHazeState()
        // The tap detector covers the whole column, so tapping anywhere outside a control clears
        // focus and closes the keyboard.
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .hazeSource(hazeState)
                .background(Colors.gray_950_Dark)
                .verticalScroll(scrollState)
                .padding(bottom = 32.dp)
                .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopImage()
            Spacer(modifier = Modifier.weight(1f))
            BottomContent(
                model = viewModel,
                onChangeNumber = { onBack(SmsBack.BACK) },
                onClearFocus = { focusManager.clearFocus() },
            )
        }

        // The dialog stays visible while viewModel.dialog is non-null, and orDummy turns that
        // nullable value into the data BasicTextDialog is given.
        AnimatedFadeVisibility(visible = viewModel.dialog != null) {
            BasicTextDialog(
                data = viewModel.dialog.orDummy(),
                hazeState = hazeState,
            )
        }

        val keyboardHeight = keyboardHeightState()
        // The key is a boolean, so the effect restarts only when the keyboard goes from hidden to
        // shown or back, not on every height change; on hiding it restarts and does nothing.
        LaunchedEffect(keyboardHeight.value > 0) {
            // Keep the bottom content visible once the keyboard is shown
            if (keyboardHeight.value > 0) {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }

        val context = LocalContext.current
        // Because the key is a constant, this block runs once while the screen stays in
        // composition, and it keeps the context and onBack captured at that time. Both collectors
        // run in the effect's scope and are cancelled when the screen leaves composition.
        LaunchedEffect(true) {
            viewModel.onPairSuccessEvent
                .onEach { event ->
                    onPairSuccessEvent(context, event)
                }
                .launchIn(this)
            viewModel.onBackResetPairingEvent
                .onEach {
                    onBack(SmsBack.BACK_RESET_START_PAIRING)
                }
                .launchIn(this)
        }
    }
}

/**
 * Draws the illustration over a radial glow that is capped at 350 dp square and pulled up 32 dp.
 * On a screen at least 350 dp wide the outer box is 350 dp tall, because the glow is taller than
 * the image's 50 + 244 = 294 dp. The glow's centre then sits 175 − 32 = 143 dp from the top, and
 * the image spans 50 to 294 dp.
 */
@Composable
private fun TopImage() {
    Box(
        contentAlignment = Alignment.TopCenter,
    ) {
        Box(
            modifier = Modifier
                .offset(y = (-32).dp)
                .sizeIn(maxWidth = 350.dp, maxHeight = 350.dp)
                .fillMaxSize()
                .background(brush = Brush.radialGradient(listOf(colorBackgroundGradientSendCode, Color.Transparent))),
        )
        Image(
            modifier = Modifier
                .padding(top = 50.dp)
                .size(width = 138.dp, height = 244.dp),
            painter = painterResource(R.drawable.ic_enter_code),
            contentDescription = null,
            alignment = Alignment.Center,
        )
    }
}

/**
 * Edits are sent to the view model through onCodeChanged. Submitting from the keyboard passes the
 * onDone argument, while the confirm button reads the remembered field state. Both clear focus
 * before calling onLoginButtonClick.
 */
@Composable
private fun BottomContent(
    model: SmsViewModel,
    onChangeNumber: () -> Unit,
    onClearFocus: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Title(model.title)
        Description(model.description)
        PrimaryButton(
            text = model.changeNumberText,
            onClick = onChangeNumber,
            color = PrimaryButtonColor.Secondary,
            fillMaxWidth = false,
            horizontalPadding = 0.dp,
        )
        // The field's value is kept here so the confirm button and the error effect below read and
        // reset the same state.
        val textFieldValueState = rememberTextFieldValue()
        PrimaryTextField(
            modifier = Modifier.padding(top = 32.dp),
            placeholderText = model.placeholder,
            inputError = model.codeInputError,
            onValueChange = model::onCodeChanged,
            onDone = {
                onClearFocus()
                model.onLoginButtonClick(code = it)
            },
            keyboardType = model.keyboardType,
            leadingIconRes = R.drawable.ic_phone,
            iconTint = Colors.inputs_placeholderIcon_Dark,
            state = textFieldValueState,
        )
        PrimaryButton(
            modifier = Modifier.padding(top = 24.dp),
            text = model.confirmCode,
            onClick = {
                onClearFocus()
                model.onLoginButtonClick(code = textFieldValueState.value.text)
            },
            color = PrimaryButtonColor.Primary(Colors.buttons_primary_Dark),
            horizontalPadding = 0.dp,
        )
        PrimaryButton(
            modifier = Modifier.padding(top = 12.dp),
            text = model.resendButtonText,
            onClick = {
                onClearFocus()
                model.onResendButtonClick()
            },
            color = PrimaryButtonColor.Secondary,
            isEnabled = model.resendButtonEnabled,
            horizontalPadding = 0.dp,
        )
        // This restarts whenever codeInputError changes, and a non-null error empties the field.
        // If the same error value arrives again, the key does not change, so the field is not
        // cleared a second time.
        LaunchedEffect(model.codeInputError) {
            if (model.codeInputError != null) {
                textFieldValueState.value = TextFieldValue()
            }
        }
    }
}

/**
 * Shows a single line with an ellipsis; the 40 dp side padding adds to the parent's 24 dp, which
 * leaves 128 dp less width than the screen.
 */
@Composable
private fun Title(title: String) {
    Text(
        modifier = Modifier
            .padding(horizontal = 40.dp),
        text = title,
        fontSize = 20.sp,
        lineHeight = 30.sp,
        fontWeight = FontWeight.W500,
        color = Colors.textContent_headlines_Dark,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Unlike the title, the description wraps over as many lines as needed and is centred, with 8 dp
 * above it.
 */
@Composable
private fun Description(description: String) {
    Text(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .padding(top = 8.dp),
        text = description,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.W400,
        color = Colors.textContent_descriptions_Dark,
        textAlign = TextAlign.Center,
    )
}

/**
 * Uses findActivity to get from the context to its activity, then passes the event's userName,
 * password and deviceId to LoginActivity.finishLogin. If the result is anything other than a
 * LoginActivity, the event is ignored.
 */
private fun onPairSuccessEvent(
    context: Context,
    event: PairingSuccessEvent,
) {
    val activity = context.findActivity()
    if (activity is LoginActivity) {
        activity.finishLogin(
            userName = event.userName,
            password = event.password,
            deviceId = event.deviceId,
        )
    }
}
