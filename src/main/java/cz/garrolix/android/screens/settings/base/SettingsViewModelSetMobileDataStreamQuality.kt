/*
 * Saves the chosen mobile data stream quality string in preferences.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.setMobileDataStreamQualityEffect(quality: String) {
    preferences.setMobileDataStreamQuality(quality)
}
