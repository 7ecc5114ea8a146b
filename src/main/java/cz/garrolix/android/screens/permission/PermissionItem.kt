/*
 * Describes one permission row: its label, whether it is granted, and the tap action that requests
 * it.
 */
package cz.garrolix.android.screens.permission

data class PermissionItem(
    val title: String,
    val isGranted: Boolean,
    val request: () -> Unit
)
