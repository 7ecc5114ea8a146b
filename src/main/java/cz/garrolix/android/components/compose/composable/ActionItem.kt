/*
 * Describes one action entry: id, title, nullable icon and a suspending click callback.
 */
package cz.garrolix.android.components.compose.composable

data class ActionItem(
    val id: String,
    val title: String,
    val icon: Int?,
    val onClick: suspend () -> Unit
)
