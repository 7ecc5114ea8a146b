/*
 * Pairs this device with an account by email and password. It first deletes the device's previous
 * pairing, whose id and generated password come from account preferences, then creates a new one.
 * The chain is wrapped by the base repository as an uncached single, and clearCache has nothing to
 * clear.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.service.UserService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class LoginRepository @Inject constructor(
        private val baseRepository: BaseRepository,
        private val accountPreferences: AccountPreferences,
        @param:Named("androidId") private val androidId: String,
        private val userService: UserService
) : Repository {

    override fun clearCache() {}

    fun regularPairing(email: String, password: String, checkLimit: Boolean): Single<DevicePairing> {
        // Both values are read once when regularPairing is called, not when the returned Single is
        // subscribed.
        val deviceId = accountPreferences.deviceId
        val genPassword = accountPreferences.generatedPassword
        return baseRepository.uncachedSingle(userService.deletePairingMobile(deviceId, genPassword)
                .toObservable()
                .onErrorReturn { false }
                .flatMapSingle {
                    userService.createPairingMobile(email = email, password = password, androidId = androidId, checkLimit = checkLimit)
                })
    }
}
