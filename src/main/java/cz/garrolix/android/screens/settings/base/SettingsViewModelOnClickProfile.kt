/*
 * Selects the tapped profile through the view model's selectProfile.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.onClickProfileEffect(profileId: Long) {
    selectProfile(profileId)
}
