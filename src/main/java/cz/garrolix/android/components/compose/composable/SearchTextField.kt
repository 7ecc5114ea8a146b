/*
 * Draws a dark, rounded, full-width Material 3 text field for search input. The caller owns the
 * text: the field shows only what value holds, and each keystroke goes out through onValueChange
 * for the caller to store and pass back.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import resources.figma.Colors

/**
 * Single-line search field: shows [value], reports each edit through [onValueChange] and shows
 * [placeholder] while empty.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    // The container colours are the same when focused and unfocused, and both indicator lines are
    // transparent, so focusing the field changes no colour of its frame. The keyboard shows a
    // search action, but no keyboard action is set here, so that key is left to the field's
    // default handling.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(text = placeholder, color = Colors.inputs_placeholderText_Dark) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Colors.inputs_placeholderFill_Dark,
            unfocusedContainerColor = Colors.inputs_placeholderFill_Dark,
            focusedTextColor = Colors.inputs_typingText_Dark,
            unfocusedTextColor = Colors.inputs_typingText_Dark,
            cursorColor = Colors.inputs_typingLine_Dark,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
