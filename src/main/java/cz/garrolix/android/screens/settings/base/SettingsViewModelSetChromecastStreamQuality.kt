/*
 * Saves the chosen Chromecast stream quality string in preferences.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.setChromecastStreamQualityEffect(quality: String) {
    preferences.setChromecastStreamQuality(quality)
}
