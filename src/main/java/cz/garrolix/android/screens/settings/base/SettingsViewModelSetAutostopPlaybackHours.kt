/*
 * Passes the chosen autostop hours, as a string, to preferences.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.setAutostopPlaybackHoursEffect(hours: String) {
    preferences.setAutostopPlaybackHoursString(hours)
}
