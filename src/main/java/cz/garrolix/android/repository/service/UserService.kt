/*
 * Wraps the Api pairing and login calls. The Rx variants take the first item of each Api stream
 * with firstOrError, so an empty stream fails with NoSuchElementException. The suspend variants
 * either turn failures into a Result or null, or await the Rx chain on the IO dispatcher.
 * deviceLogin pairs the returned token with the credentials it was given. The login error hook is
 * forwarded to ApiHandlers, and the set and clear calls replace each other.
 */
package cz.garrolix.android.repository.service

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Pairing and device login against REST (api/start-pairing, pairing-state, create-pairing,
 * delete-pairing, device-login), and the hook the screen in front sets for a failed automatic login.
 */
@Singleton
class UserService @Inject constructor(
    private val api: Api,
    private val apiHandlers: ApiHandlers,
    private val appVersionUtil: AppVersionUtil,
    @Named("capabilities") private val capabilities: Provider<Capabilities>,
    @Named("androidId") private val androidId: String,
    @Named("languageCode") private val languageCode: Provider<String>
) {

    /**
     * A thrown exception becomes an Err holding it and a response becomes Ok; the device is
     * identified by the product name and the injected androidId.
     */
    suspend fun startPairingSuspendWithResult(): Result<StartPairing, Throwable> =
        runCatching { api.startPairingSuspend(MiscUtils.productName, androidId) }

    /** Null when the state could not be read (the caller polls again). */
    suspend fun pairingStateSuspend(deviceId: String, password: String): PairingState? =
        kotlin.runCatching { api.pairingStateSuspend(deviceId, password) }.getOrNull()

    /** [useCapabilities] false logs in without announcing the device's capabilities. */
    fun deviceLogin(deviceId: String, password: String, useCapabilities: Boolean): Single<LoginData> =
        api.deviceLogin(
            deviceId,
            password,
            appVersionUtil.versionName,
            if (useCapabilities) capabilities.get().capabilities else emptySet()
        )
            .firstOrError()
            .map { LoginData(deviceId, password, it) }

    /**
     * Runs the Rx login on the IO dispatcher and awaits it, so errors are thrown to the caller.
     */
    suspend fun deviceLoginSuspend(deviceId: String, password: String, useCapabilities: Boolean): LoginData =
        withContext(Dispatchers.IO) { deviceLogin(deviceId, password, useCapabilities).await() }

    /**
     * Either credential may be null and is passed on as it is.
     */
    fun deletePairing(deviceId: String?, password: String?): Single<Boolean> =
        api.deletePairing(deviceId, password).firstOrError()

    /**
     * Makes exactly the same call as deletePairing.
     */
    fun deletePairingMobile(deviceId: String?, password: String?): Single<Boolean> =
        deletePairing(deviceId, password)

    /**
     * The androidId parameter shadows the injected one, so the caller's value is sent; the
     * language code is read from its Provider on each call.
     */
    fun createPairingMobile(email: String, password: String, androidId: String, checkLimit: Boolean): Single<DevicePairing> =
        api.createPairing(email, password, androidId, checkLimit, languageCode.get()).firstOrError()

    fun setDeviceLoginErrorHandler(handler: (Any?) -> Unit) {
        // The handler is wrapped in a new lambda, so each call replaces whatever hook was set
        // before.
        apiHandlers.setDeviceLoginErrorHandler { handler(it) }
    }

    fun clearDeviceLoginErrorHandler() {
        // Passing null removes the hook.
        apiHandlers.setDeviceLoginErrorHandler(null)
    }
}
