/*
 * Draws a Material 3 switch with fixed palette colours and keeps its checked flag in local state
 * seeded from the checked argument. In plain mode a toggle updates that state and then calls
 * onChanged. With withText set, a toggle instead reports the text and the new value through
 * onChangedWithText. The shown value then stays as it was until the caller passes a new checked.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import cz.garrolix.android.resources.buttons_primary_Dark

import resources.figma.Colors

@Composable
fun SwitchView(
    modifier: Modifier = Modifier,
    onChanged: (Boolean) -> Unit,
    checked: Boolean = false,
    text: String = "",
    withText: Boolean = false,
    onChangedWithText: (String, Any) -> Unit = { _, _ -> }
) {
    // Keyed on checked, so a new argument value resets the local state, while the state otherwise
    // survives recomposition.
    val state = remember(checked) { mutableStateOf(checked) }

    Switch(
        modifier = modifier,
        checked = state.value,
        onCheckedChange = {
            // With text, the change is only reported; the local state is left to the caller.
            if (withText.not()) {
                state.value = it
                onChanged(it)
            } else {
                onChangedWithText(text, it)
            }
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = Colors.shades_white_Dark,
            checkedTrackColor = Colors.buttons_primary_Dark,
            checkedBorderColor = Colors.buttons_primary_Dark,
            uncheckedThumbColor = Colors.shades_white_Dark,
            uncheckedTrackColor = Colors.buttons_secondary_Dark,
            uncheckedBorderColor = Color.Transparent
        )
    )
}
