/*
 * Triggers the settings view model's notification permission request by calling its event holder.
 */
package cz.garrolix.android.screens.settings.base

import cz.garrolix.android.common.extensions.call

internal suspend fun SettingsViewModel.requestNotificationPermission() {
    _notifPermissionRequestEvent.call()
}
