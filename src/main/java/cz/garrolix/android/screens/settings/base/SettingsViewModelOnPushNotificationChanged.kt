/*
 * Saves the push notification choice only when the system permission is granted; otherwise it
 * leaves the preference off and asks for the permission.
 */
package cz.garrolix.android.screens.settings.base

import cz.garrolix.android.util.isNotificationPermissionEnabled

suspend fun SettingsViewModel.onPushNotificationChangedEffect(isChecked: Boolean) {
    if (appContext.isNotificationPermissionEnabled()) {
        preferences.pushNotificationsEnabled = isChecked
        // Also registers or unregisters the push token to match.
        onAppNotificationChanged(isChecked)
    } else {
        // set to enabled to force changing switch on to off
        preferences.pushNotificationsEnabled = true
        load()
        preferences.pushNotificationsEnabled = false
        // Posts the event that shows the permission bottom sheet.
        mainRxBus.showPermissionBottomSheetEvent.post()
    }
    load()
}
