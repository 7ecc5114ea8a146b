/*
 * Renders the phone-number step of SMS login: a title, a description, a numeric text field and a
 * continue button, stacked in a column and centered horizontally. The focus handler and the button
 * handler both reach the field's text through one remembered state. The focus handler seeds that
 * state with initValueOnFocus only while it is empty, and the button sends the state's current
 * text. Keyboard Done and the button both end in onClick. The field receives
 * onPhoneNumberTextChanged as its value-change callback and event as its input error.
 */
package cz.garrolix.android.screens.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garrolix.android.components.PrimaryButtonColor
import com.garrolix.android.components.PrimaryButton

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.TimestampedEvent
import cz.garrolix.android.components.compose.composable.PrimaryTextField
import cz.garrolix.android.components.compose.composable.rememberTextFieldValue
import cz.garrolix.android.resources.buttons_primary_Dark

import resources.figma.Colors

/**
 * @param initValueOnFocus initial value TextFieldValue displayed on field focus, if is empty
 */
@Composable
fun SmsLoginItem(
    stringProvider: StringProvider,
    initValueOnFocus: TextFieldValue,
    event: TimestampedEvent<String>?,
    onClick: (String) -> Unit,
    onPhoneNumberTextChanged: (TextFieldValue) -> TextFieldValue,
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The title is kept to one line and ellipsized, so a long translation is cut rather than
        // wrapped.
        Text(
            text = tr(stringProvider, Translation.PHONE_NUMBER_TITLE),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = Colors.textContent_headlines_Dark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 30.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The description may wrap to two lines before being ellipsized.
        Text(
            text = tr(stringProvider, Translation.PHONE_NUMBER_DESCRIPTION),
            modifier = Modifier.padding(top = 8.dp),
            color = Colors.textContent_descriptions_Dark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // The focus handler and the button handler read this same state, and the focus handler
        // also writes to it.
        val state = rememberTextFieldValue()
        // Keyed on onClick, so the wrapper is rebuilt only when a new onClick arrives; it forwards
        // whatever string the field passes to onDone.
        val handleValueChanged = remember(onClick) {
            { it: String ->
                onClick(it)
            }
        }
        // Keyed on both state and initValueOnFocus, so focusing after either changes uses the
        // current values.
        val handleFocusedChanged = remember(state, initValueOnFocus) {
            {
                // Only empty text is replaced: focusing with "" shows initValueOnFocus, while
                // "123" stays as typed.
                if (state.value.text.isEmpty()) {
                    state.value = initValueOnFocus
                }
            }
        }

        PrimaryTextField(
            modifier = Modifier.padding(top = 30.dp),
            placeholderText = tr(stringProvider, Translation.PHONE_NUMBER_TITLE),
            inputError = event,
            onValueChange = onPhoneNumberTextChanged,
            onDone = handleValueChanged,
            onFocus = handleFocusedChanged,
            keyboardType = KeyboardType.Number,
            leadingIconRes = R.drawable.ic_phone,
            iconTint = Colors.inputs_placeholderIcon_Dark,
            state = state
        )

        // The text is read when the button is tapped, not during composition, so the latest entry
        // is sent.
        val handleOnClick = remember(state, onClick) {
            {
                onClick(state.value.text)
            }
        }

        PrimaryButton(
            modifier = Modifier.padding(top = 24.dp),
            text = tr(stringProvider, Translation.CONTINUE),
            onClick = handleOnClick,
            color = PrimaryButtonColor.Primary(Colors.buttons_primary_Dark),
            horizontalPadding = 0.dp,
        )

    }
}
