/*
 * Renders a single-line dark text field with a 2.dp border whose colour follows focus and error
 * state, an optional leading icon, an optional password reveal toggle and an animated error label
 * underneath. The text lives in a MutableState<TextFieldValue>, created by default through
 * rememberTextFieldValue so it survives recreation. Every edit is passed through onValueChange,
 * and its return value becomes the new state. A changed inputError restarts the border effect, and
 * the error's data string decides whether the label is shown.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.common.util.TimestampedEvent

import resources.figma.Colors

@Composable
fun PrimaryTextField(
    modifier: Modifier = Modifier,
    placeholderText: String,
    inputError: TimestampedEvent<String>? = null,
    onValueChange: (TextFieldValue) -> TextFieldValue = { it },
    onDone: (String) -> Unit = {},
    onFocus: () -> Unit = {},
    keyboardType: KeyboardType = KeyboardType.Ascii,
    isPassword: Boolean = false,
    leadingIconRes: Int? = null,
    iconTint: Color = Color.Unspecified,
    imeAction: ImeAction = ImeAction.Done,
    text: String = "",
    state: MutableState<TextFieldValue> = rememberTextFieldValue(text)
) {
    val brandColor = colorResource(cz.garrolix.android.R.color.brand)
    val fieldCornerRadius = RoundedCornerShape(12.dp)

    val fieldColor = Colors.gray_850_Dark
    // Remembered local state that is not keyed on inputError; the error effect and the focus
    // callback both write it, and the last write wins.
    val borderColor = remember { mutableStateOf(Colors.gray_850_Dark) }

    val isPasswordVisible = remember { mutableStateOf(false) }

    // Runs again whenever inputError differs from its previous value. A null error leaves the
    // border as it is; only losing focus brings it back to gray.
    LaunchedEffect(key1 = inputError) {
        if (inputError != null) {
            // Mark the field as erroneous as soon as a new error arrives
            borderColor.value = Colors.error_600_Dark
        }
    }

    // Builds a slot lambda only when a resource id is given; a null id gives TextField no leading
    // slot.
    val leadingIcon: @Composable (() -> Unit)? = leadingIconRes?.let {
        {
            TextFieldIcon(iconRes = it, tint = iconTint)
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // The field shows what onValueChange returns, not the raw input. For example, a callback
        // returning it.copy(text = it.text.uppercase()) turns typed "ab" into "AB". The default
        // identity keeps the input as typed.
        TextField(value = state.value,
            onValueChange = { value -> state.value = onValueChange(value) },
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, borderColor.value, fieldCornerRadius)
                .onFocusChanged {
                    // Gaining focus calls onFocus and sets the brand border. Losing focus restores
                    // the error colour whenever an error object is present, even one with empty
                    // data; otherwise it restores neutral gray.
                    if (it.isFocused) {
                        onFocus()
                        borderColor.value = brandColor
                    } else {
                        borderColor.value = if (inputError != null) Colors.error_600_Dark else Colors.gray_850_Dark
                    }
                },
            textStyle = TextStyle.Default.copy(fontSize = 16.sp),
            placeholder = {
                TextFieldPlaceholder(
                    placeholderText
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = if (isPassword) {
                {
                    // Flipping isPasswordVisible switches both this icon and the
                    // visualTransformation below in the same recomposition.
                    IconButton(onClick = {
                        isPasswordVisible.value = !isPasswordVisible.value
                    }) {
                        TextFieldIcon(
                            iconRes = if (isPasswordVisible.value) cz.garrolix.android.R.drawable.ic_eye_off else cz.garrolix.android.R.drawable.ic_eye,
                            tint = Colors.inputs_placeholderIcon_Dark
                        )
                    }
                }
            } else {
                // Fields that are not passwords get no trailing slot.
                null
            },
            visualTransformation = if (isPassword && !isPasswordVisible.value) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = {
                onDone(state.value.text)
            }),
            singleLine = true,
            shape = fieldCornerRadius,
            colors = primaryTextFieldColors(fieldColor)
        )
        // The label is visible only when the error data is non-null and non-empty. The elvis
        // fallback supplies "" when inputError is null.
        AnimatedVisibility(visible = inputError?.data.isNotNullOrEmpty()) {
            PrimaryTextFieldErrorLabel(
                inputError?.data ?: ""
            )
        }
    }
}

/**
 * Uses one container colour for every state and makes all indicator lines transparent, so the 2.dp
 * border is the only outline.
 */
@Composable
private fun primaryTextFieldColors(containerColor: Color): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = Color.White,
    unfocusedTextColor = Color.White,
    disabledTextColor = Color.White,
    errorTextColor = Color.White,
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = containerColor,
    errorContainerColor = containerColor,
    cursorColor = Color.White,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
)

@Composable
private fun PrimaryTextFieldErrorLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        color = Colors.error_600_Dark,
        fontSize = 13.sp
    )
}

/**
 * TextFieldValue.Saver keeps both text and selection across recreation. The text argument only
 * seeds the first composition; changing it later does not reset the stored value.
 */
@Composable
fun rememberTextFieldValue(text: String = "") = rememberSaveable(stateSaver = TextFieldValue.Saver) {
    mutableStateOf(
        TextFieldValue(text = text)
    )
}

/**
 * contentDescription is null, so accessibility services treat the icon as decorative.
 */
@Composable
fun TextFieldIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color = Color.Unspecified
) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}

/**
 * Clipped to one line with an ellipsis so a long placeholder fits the single-line field.
 */
@Composable
fun TextFieldPlaceholder(text: String) {
    Text(
        text = text,
        color = Colors.inputs_placeholderText_Dark,
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
