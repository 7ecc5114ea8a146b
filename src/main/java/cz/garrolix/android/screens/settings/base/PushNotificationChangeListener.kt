/*
 * Exposes the view model's onPushNotificationChanged handler as a Boolean callback through a bound
 * function reference.
 */
package cz.garrolix.android.screens.settings.base

internal fun SettingsViewModel.pushNotificationChangeListener(): (Boolean) -> Unit = ::onPushNotificationChanged
