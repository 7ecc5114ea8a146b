/*
 * Saves the chosen Wi-Fi stream quality string in preferences.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.setWifiStreamQualityEffect(quality: String) {
    preferences.setWifiStreamQuality(quality)
}
