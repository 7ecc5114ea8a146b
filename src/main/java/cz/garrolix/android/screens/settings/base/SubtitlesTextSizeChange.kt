/*
 * Saves the subtitle text size preference, then asks the subtitle configuration manager to update.
 */
package cz.garrolix.android.screens.settings.base

internal suspend fun SettingsViewModel.onSubtitlesTextSizeChanged(size: String) {
    preferences.setSubtitlesTextSize(size)
    subtitleConfigurationManager.update()
}
