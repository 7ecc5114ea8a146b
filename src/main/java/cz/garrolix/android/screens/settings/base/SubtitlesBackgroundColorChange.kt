/*
 * Saves the subtitle background color preference, then asks the subtitle configuration manager to
 * update, in that order.
 */
package cz.garrolix.android.screens.settings.base

internal suspend fun SettingsViewModel.onSubtitlesBackgroundColorChanged(color: String) {
    preferences.setSubtitlesBackgroundColor(color)
    subtitleConfigurationManager.update()
}
