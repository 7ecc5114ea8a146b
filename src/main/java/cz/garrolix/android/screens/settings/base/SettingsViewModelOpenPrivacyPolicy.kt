/*
 * Emits the privacy policy URL, read from string resources, as a web link event.
 */
package cz.garrolix.android.screens.settings.base

import cz.garrolix.android.R

suspend fun SettingsViewModel.openPrivacyPolicyEffect() {
    val url = appContext.getString(R.string.privacy_policy_url)
    _openWebLinkEvent.emit(url)
}
