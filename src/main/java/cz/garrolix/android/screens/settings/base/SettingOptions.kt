package cz.garrolix.android.screens.settings.base

import cz.garrolix.android.components.compose.composable.ActionItem

/**
 * Represents a list of user preference (setting) settings.
 *
 * @param title The title describing the settings group
 * @param options List of preferences within the settings list. Each item is [ActionItem]
 */
data class SettingOptions(val title: String, val options: List<ActionItem>)
