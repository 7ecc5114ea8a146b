package cz.garrolix.androidapi.request

import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidapi.model.Capabilities
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The REST session: the id api/device-login gave for the paired device's stored credentials. It is
 * got on the first authenticated call and again whenever the server says the session has ended.
 * [Api] comes through a Provider because Api itself needs the executor that needs this session.
 */
@Singleton
class ApiSession @Inject constructor(
    private val api: Provider<Api>,
    private val accountPreferences: AccountPreferences,
    private val appVersionUtil: AppVersionUtil,
    @Named("capabilities") private val capabilities: Provider<Capabilities>,
    private val apiHandlers: ApiHandlers
) {

    @Volatile
    private var sessionId: String? = null

    /**
     * Forgets the session, so the next authenticated call logs in again (with the capabilities of
     * that moment).
     */
    fun invalidateToken() {
        sessionId = null
    }

    /**
     * The current session id, logging in first when there is none. Blocks while logging in.
     */
    @Synchronized
    fun requireSessionId(): String = sessionId ?: login()

    /**
     * A new session after the server refused [expiredSessionId]; when another call has already
     * renewed it, that session is used.
     */
    @Synchronized
    fun renew(expiredSessionId: String): String {
        val current = sessionId
        return if (current != null && current != expiredSessionId) current else login()
    }

    private fun login(): String {
        sessionId = null
        val deviceId = accountPreferences.deviceId
        val password = accountPreferences.generatedPassword
        if (deviceId == null || password == null) {
            throw fail(NotLoggedInException("No paired device credentials are stored."))
        }
        val newSessionId = try {
            api.get().deviceLogin(deviceId, password, appVersionUtil.versionName, capabilities.get().capabilities)
                    .blockingFirst()
        } catch (e: RuntimeException) {
            // blockingFirst wraps checked exceptions in a plain RuntimeException.
            val cause = if (e.javaClass == RuntimeException::class.java) e.cause ?: e else e
            if (cause is UserAccountException && cause.message == BAD_LOGIN) {
                throw fail(NotLoggedInException(cause.detailMessage, cause))
            }
            throw cause
        }
        sessionId = newSessionId
        return newSessionId
    }

    private fun fail(exception: NotLoggedInException): NotLoggedInException {
        apiHandlers.onDeviceLoginError(exception)
        return exception
    }

    companion object {
        private const val BAD_LOGIN = "bad login"
    }
}
