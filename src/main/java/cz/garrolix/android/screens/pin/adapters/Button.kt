/*
 * Holds one button's id, its display label and the action to run.
 */
package cz.garrolix.android.screens.pin.adapters

data class Button(
    val id: String,
    val label: String,
    val action: () -> Unit,
)
