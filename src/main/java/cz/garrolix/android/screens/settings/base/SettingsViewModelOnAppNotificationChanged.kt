/*
 * Registers the current FCM token when notifications are switched on, and unregisters it when they
 * are switched off.
 */
package cz.garrolix.android.screens.settings.base

suspend fun SettingsViewModel.onAppNotificationChangedEffect(isChecked: Boolean) {
    if (!isChecked) {
        // A missing or non-numeric device id skips unregistering.
        val id = accountInfo.deviceId?.toLongOrNull() ?: return
        firebaseMessagingRepository.tryUnregisterCurrentFcmToken(id)
    } else {
        firebaseMessagingRepository.tryRegisterCurrentFcmToken()
    }
}
