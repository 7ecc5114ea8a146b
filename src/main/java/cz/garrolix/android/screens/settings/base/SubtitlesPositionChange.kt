/*
 * Saves the subtitle position preference, then asks the subtitle configuration manager to update.
 */
package cz.garrolix.android.screens.settings.base

internal suspend fun SettingsViewModel.onSubtitlesPositionChanged(position: String) {
    preferences.setSubtitlesPosition(position)
    subtitleConfigurationManager.update()
}
