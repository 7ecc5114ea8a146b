/*
 * Saves the subtitle color preference, then asks the subtitle configuration manager to update.
 */
package cz.garrolix.android.screens.settings.base

internal suspend fun SettingsViewModel.onSubtitlesColorChanged(color: String) {
    preferences.setSubtitlesColor(color)
    subtitleConfigurationManager.update()
}
