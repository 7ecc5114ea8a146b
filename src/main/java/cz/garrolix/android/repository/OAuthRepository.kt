/*
 * Turns a Facebook login or other OAuth credentials into a device pairing. facebookGraphRequest
 * fetches the user's name and email and builds credentials from them. oAuthPairing deletes the
 * device's stored pairing and creates one from those credentials. oAuthLinking pairs by email and
 * password, logs the new device in, links the OAuth account and returns the pairing with the email
 * attached. Every public chain is wrapped by the base repository as an uncached single.
 */
package cz.garrolix.android.repository

import android.os.Bundle
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import cz.garrolix.android.auth.OAuthAuthenticationResponse
import cz.garrolix.android.auth.OAuthCredentials
import cz.garrolix.android.auth.OAuthService
import cz.garrolix.android.auth.RxFacebook
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities
import dagger.Reusable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import org.json.JSONException

@Reusable
class OAuthRepository @Inject constructor(
        private val baseRepository: BaseRepository,
        private val api: Api,
        @param:Named("capabilities") private val capabilitiesProvider: Provider<Capabilities>,
        @param:Named("androidId") private val androidId: String,
        private val appVersionUtil: AppVersionUtil,
        private val accountPreferences: AccountPreferences,
        private val userService: UserService
) : Repository {
    /**
     * Created on first access with no locking, and the same Bundle instance is reused as the
     * parameters of every graph request.
     */
    private val facebookFields: Bundle by lazy(LazyThreadSafetyMode.NONE) {
        Bundle().apply {
            // Limits the me-request response to the name and email fields.
            putString("fields", "name,email")
        }
    }

    override fun clearCache() {}

    fun facebookGraphRequest(loginResult: LoginResult): Single<OAuthAuthenticationResponse> {
        return baseRepository.uncachedSingle(GraphRequest.newMeRequest(loginResult.accessToken, null)
                .apply {
                    parameters = facebookFields
                }.let { RxFacebook.create().request(it) }
                .concatMap { response: GraphResponse ->
                    try {
                        Observable.just(OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.SUCCESS,
                                OAuthCredentials(OAuthService.FACEBOOK,
                                        loginResult.accessToken.userId,
                                        loginResult.accessToken.token,
                                        response.jsonObject?.getString("name") ?: "",
                                        response.jsonObject?.getString("email") ?: "",
                                        "https://graph.facebook.com/" + loginResult.accessToken.userId + "/picture?type=small&width=128")))
                    } catch (e: JSONException) {
                        Observable.just(OAuthAuthenticationResponse(OAuthAuthenticationResponse.Status.AUTHENTICATION_ERROR))
                    }
                })
    }

    private fun regularPairing(email: String, password: String, checkLimit: Boolean): Single<DevicePairing> {
        val deviceId = accountPreferences.deviceId
        val genPassword = accountPreferences.generatedPassword
        // Here a failed deletion is not caught: its error reaches subscribers and no new pairing
        // is created.
        return baseRepository.uncachedSingle(userService.deletePairingMobile(deviceId, genPassword)
                .toObservable()
                .flatMapSingle {
                    userService.createPairingMobile(email = email, password = password, androidId = androidId, checkLimit = checkLimit)
                })
    }

    /**
     * Sends the service name and auth token to the API; oAuthLinking calls it only after
     * deviceLoginMobile has emitted.
     */
    private fun linkAccount(credentials: OAuthCredentials): Observable<Boolean> = api.linkAccount(credentials.service.asString,
            credentials.authToken)

    fun oAuthPairing(credentials: OAuthCredentials, checkLimit: Boolean): Single<DevicePairing> {
        val deviceId = accountPreferences.deviceId
        val genPassword = accountPreferences.generatedPassword
        // Any deletion result triggers the OAuth pairing request with this device's androidId; a
        // deletion error ends the chain before pairing.
        return baseRepository.uncachedSingle(userService.deletePairingMobile(deviceId, genPassword)
                .toObservable()
                .concatMap {
                    api.createOAuthPairing(credentials.service.asString,
                            credentials.userID,
                            credentials.authToken,
                            androidId,
                            checkLimit)
                })
    }

    fun oAuthLinking(email: String,
                     password: String,
                     credentials: OAuthCredentials,
                     checkLimit: Boolean): Single<DevicePairing> {
        // Steps run strictly in order: pair, log in with the new pairing's device id and password,
        // link, then emit a pairing carrying the given email; an error at any step ends the whole
        // chain.
        return baseRepository.uncachedSingle(regularPairing(email, password, checkLimit).toObservable()
                .concatMap { pairingResponse: DevicePairing ->
                    deviceLoginMobile(pairingResponse)
                            .concatMap {
                                linkAccount(credentials).concatMap {
                                    Observable.just(successLinkingResponse(pairingResponse, email))
                                }
                            }
                })
    }

    private fun deviceLoginMobile(pairingResponse: DevicePairing): Observable<String> {
        // Capabilities are taken from the provider on each call rather than once at construction.
        return api.deviceLogin(pairingResponse.deviceId,
                pairingResponse.password,
                appVersionUtil.versionName,
                capabilitiesProvider.get().capabilities)
    }


    /**
     * Builds a new DevicePairing from the response's device id and password plus the email the
     * caller paired with.
     */
    private fun successLinkingResponse(pairingResponse: DevicePairing, email: String): DevicePairing {
        return DevicePairing(pairingResponse.deviceId, pairingResponse.password, email)
    }
}
