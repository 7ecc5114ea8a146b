package cz.garrolix.androidapi.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.pairing.Device
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.timeddata.TimedData
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.exception.SmsLoginException
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidapi.util.signing.SignDataWithFunction
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer

/**
 * Sends the requests [cz.garrolix.androidapi.Api] builds and reads the answers.
 *
 * Every answer is a JSON object: `{"status": 1, ...}` with the payload's fields at top level (or
 * under a root key), or `{"status": 0, "error": code, "errorMessage": text}`, which becomes an
 * [ErrorResponseException] ([DeviceLimitReachedException] for "device limit", a
 * [UserAccountException] for the account codes, [SmsLoginException] when the error is an object).
 * The auth forms add `sessionId` from [ApiSession] as a query parameter; when the server answers
 * "not logged in" they log in again and repeat the call once. Network failures and HTTP 5xx are
 * tried again up to [MAX_ATTEMPTS] times. `String::class.java` asks for the raw body.
 */
class ApiRequestExecutor(
    private val okHttpClient: OkHttpClient,
    private val moshiParser: MoshiParser,
    private val apiSession: ApiSession,
    private val signDataWithFunction: Optional<SignDataWithFunction>
) {

    private val disableRetriesOnce = AtomicBoolean(false)

    /**
     * With [returnBadLogin] the call fails with "bad login" without reaching the server, with
     * [returnHttp500] its first attempt fails as an HTTP 500 (debug hooks of device login).
     * [afterSuccess] sees the result before it is emitted.
     */
    fun <T : Any> execute(
        request: Request,
        clazz: Class<T>,
        returnBadLogin: Boolean = false,
        returnHttp500: Boolean = false,
        afterSuccess: ((T) -> Unit)? = null
    ): Observable<T> = Observable.fromCallable {
        call(request, clazz, null, returnBadLogin, returnHttp500).also { afterSuccess?.invoke(it) }
    }.subscribeOn(Schedulers.io())

    /**
     * Signs [request] with [signData] when this flavour has a signing function, then sends it.
     */
    suspend fun <T : Any> executeSigned(request: Request, signData: String, clazz: Class<T>): T {
        val signed = signDataWithFunction.getOrNull()?.sign(request, signData) ?: request
        return executeSuspend(signed, clazz)
    }

    fun <T : Any> executeAuth(request: Request, clazz: Class<T>, rootKey: String? = null): Observable<T> =
        Observable.fromCallable { callAuth(request, clazz, rootKey) }.subscribeOn(Schedulers.io())

    suspend fun <T : Any> executeSuspend(request: Request, clazz: Class<T>): T =
        withContext(Dispatchers.IO) { call(request, clazz, null) }

    suspend fun <T : Any> executeAuthSuspend(request: Request, clazz: Class<T>, rootKey: String? = null): T =
        withContext(Dispatchers.IO) { callAuth(request, clazz, rootKey) }

    suspend fun executeAuthRawSuspend(request: Request): String = executeAuthSuspend(request, String::class.java)

    /**
     * Timed data lives at an absolute URL the server handed out; no session is added.
     */
    fun executeTimeDataRequest(request: Request): Observable<TimedData> = execute(request, TimedData::class.java)

    /**
     * The next request gets a single attempt.
     */
    fun setDisableRetriesOnce(disable: Boolean) {
        disableRetriesOnce.set(disable)
    }

    private fun <T : Any> callAuth(request: Request, clazz: Class<T>, rootKey: String?): T {
        val sessionId = apiSession.requireSessionId()
        try {
            return call(withSession(request, sessionId), clazz, rootKey)
        } catch (e: UserAccountException) {
            if (e.message != NOT_LOGGED_IN) throw e
        }
        // The session has ended: log in again and repeat the call once.
        val renewed = apiSession.renew(sessionId)
        try {
            return call(withSession(request, renewed), clazz, rootKey)
        } catch (e: UserAccountException) {
            if (e.message == NOT_LOGGED_IN) throw NotLoggedInException(e.detailMessage, e)
            throw e
        }
    }

    private fun withSession(request: Request, sessionId: String): Request =
        request.newBuilder()
            .url(request.url.newBuilder().setQueryParameter(SESSION_ID, sessionId).build())
            .build()

    private fun <T : Any> call(
        request: Request,
        clazz: Class<T>,
        rootKey: String?,
        returnBadLogin: Boolean = false,
        returnHttp500: Boolean = false
    ): T {
        if (returnBadLogin) throw UserAccountException(BAD_LOGIN, "Debug: bad login returned without a request.")
        val body = fetch(request, returnHttp500)
        if (body.trimStart().startsWith("{")) checkStatus(body)
        @Suppress("UNCHECKED_CAST")
        if (clazz == String::class.java) return body as T
        return parse(body, clazz, rootKey)
    }

    private fun fetch(request: Request, returnHttp500: Boolean): String {
        val attempts = if (disableRetriesOnce.getAndSet(false)) 1 else MAX_ATTEMPTS
        var attempt = 0
        while (true) {
            try {
                if (returnHttp500 && attempt == 0) throw HttpStatusException(500)
                return okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw HttpStatusException(response.code)
                    response.body?.string().orEmpty()
                }
            } catch (e: IOException) {
                attempt++
                val retryable = e !is HttpStatusException || e.code >= 500
                if (!retryable || attempt >= attempts) throw e
                Thread.sleep(RETRY_DELAY_MS * attempt)
            }
        }
    }

    private fun checkStatus(body: String) {
        val status = moshiParser.fromJson(body, ErrorAnswer::class.java) ?: return
        if (status.status == null || status.status == 1) return
        val error = status.error
        if (error is Map<*, *>) {
            throw SmsLoginException(SmsLoginException.SmsError(error["type"] as? String, error["message"] as? String))
        }
        val code = error as? String
        when (code) {
            DeviceLimitReachedException.CODE -> {
                val limit = moshiParser.fromJson(body, DeviceLimitAnswer::class.java)
                throw DeviceLimitReachedException(status.errorMessage, limit?.buttons, limit?.devices)
            }
            in ACCOUNT_CODES -> throw UserAccountException(code, status.errorMessage)
            else -> throw ErrorResponseException(code, status.errorMessage)
        }
    }

    private fun <T : Any> parse(body: String, clazz: Class<T>, rootKey: String?): T {
        val adapter = moshiParser.adapter<T>(clazz)
        if (rootKey == null) return adapter.fromJson(body) ?: throw JsonDataException("Empty answer")
        JsonReader.of(Buffer().writeUtf8(body)).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == rootKey) return adapter.fromJson(reader) ?: throw JsonDataException("Empty \"$rootKey\"")
                reader.skipValue()
            }
        }
        throw JsonDataException("No \"$rootKey\" in the answer")
    }

    /** The envelope fields of an answer; [error] is a code, or an object for public-api calls. */
    internal data class ErrorAnswer(
        val status: Int? = null,
        val error: Any? = null,
        val errorMessage: String? = null
    )

    internal data class DeviceLimitAnswer(
        val buttons: List<DeviceLimitReachedException.Button>? = null,
        val devices: List<Device>? = null
    )

    /** An answer with an HTTP status outside 2xx. */
    private class HttpStatusException(val code: Int) : IOException("HTTP $code")

    companion object {
        const val SESSION_ID = "sessionId"
        private const val NOT_LOGGED_IN = "not logged in"
        private const val BAD_LOGIN = "bad login"
        private val ACCOUNT_CODES = setOf(BAD_LOGIN, NOT_LOGGED_IN, "inactive", "disabled")
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 500L
    }
}
