/*
 * Applies a confirmed dialog value to the matching settings item, reloads the items, then restarts
 * the app after a one-second pause.
 */
package cz.garrolix.android.screens.settings.base

import cz.garrolix.android.components.compose.composable.SectionItem
import kotlinx.coroutines.delay

suspend fun SettingsViewModel.onDialogConfirmedEffect(value: Any?, id: String) {
    val allItems = items.flatMap { it.items }
    // first throws if no item has this id.
    val item = allItems.first { it.id == id }
    // The value must be a Boolean for a SelectSwitch and a String for a Picker, or the cast
    // throws; other item types are ignored.
    when (item.type) {
        is SectionItem.Type.SelectSwitch -> (item.type as SectionItem.Type.SelectSwitch).onChanged(value as Boolean)
        is SectionItem.Type.Picker -> (item.type as SectionItem.Type.Picker).onChanged(value as String)
        else -> Unit
    }
    load()
    delay(1000)
    restartWrapper.restart()
}
