package cz.garrolix.android.repository

import cz.garrolix.android.entities.Status
import cz.garrolix.androidapi.Api
import cz.garrolix.android.entities.pairing.PairDeviceResponse
import kotlin.coroutines.cancellation.CancellationException
import javax.inject.Inject

/**
 * Pairing another device to the account with the code it shows (REST api/pair-device), and renaming
 * or removing a paired device (edit-device, remove-device). Failures (a wrong code, the device limit)
 * come back in the Result.
 */
class PairingRepository @Inject constructor(
    private val api: Api
) {
    suspend fun pairDevice(pin: String): Result<PairDeviceResponse> = catching { api.pairDevice(pin) }

    suspend fun editDevice(deviceId: String, name: String): Result<Status> = catching { api.editDevice(deviceId, name) }

    suspend fun removeDevice(deviceId: Long): Result<Status> = catching { api.removeDevice(deviceId) }

    private inline fun <T> catching(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
