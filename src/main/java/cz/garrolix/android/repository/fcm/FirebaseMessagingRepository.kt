package cz.garrolix.android.repository.fcm

import cz.garrolix.android.auth.AccountInfo
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import kotlinx.coroutines.CancellationException
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registers this device's push token with the server (v1/notification/push/device/{id}/register,
 * deregister). The token is the one FirebaseNotificationService last stored
 * (Preferences.refreshFcmToken); with no token there is nothing to register. Failures are logged
 * and never reach the caller.
 */
@Singleton
class FirebaseMessagingRepository @Inject constructor(
    private val api: Api,
    private val preferences: Preferences,
    private val accountInfo: AccountInfo
) {

    /**
     * Registers the current token for this device; true when the server took it.
     */
    suspend fun tryRegisterCurrentFcmToken(): Boolean {
        val token = preferences.getFcmToken()?.takeIf { it.isNotBlank() } ?: return false
        val deviceId = accountInfo.getDeviceId()?.toLongOrNull() ?: return false
        return tryCall { api.registerFcmToken(deviceId, token).isSuccess }
    }

    /**
     * Removes the push registration of device [deviceId]; true when the server did. Without a
     * stored token nothing was registered, so nothing is sent.
     */
    suspend fun tryUnregisterCurrentFcmToken(deviceId: Long): Boolean {
        if (preferences.getFcmToken().isNullOrBlank()) return false
        return tryCall { api.unregisterFcmToken(deviceId).isSuccess }
    }

    private suspend fun tryCall(call: suspend () -> Boolean): Boolean = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Timber.w(e, "FCM token call failed")
        false
    }
}
