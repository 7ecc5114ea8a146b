/*
 * Exercises Api over HTTP against a StandInServer built by StandInApi, which also gives the
 * account preferences, handlers and session that the api shares. Tests that need stored
 * credentials pair the device first, then check how each failure reaches the caller. Errors from
 * blockingFirst arrive wrapped in a RuntimeException, so tests read its cause. Session loss is
 * caused by clearing the server's session map through reflection. The device-login error handler
 * is checked only after the main looper has been idled.
 */
package cz.garrolix.androidapi

import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.exception.SmsLoginException
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.request.NotLoggedInException
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.IOException

/** Api through the request executor and the session against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestExecutorTest {
    private lateinit var server: StandInServer
    private lateinit var api: Api
    private lateinit var session: ApiSession
    private lateinit var account: AccountPreferences
    private lateinit var handlers: ApiHandlers

    @Before
    fun setUp() {
        // A new stack for each test gives a new server on a port of its own, along with cleared
        // account preferences.
        val stack = StandInApi(setOf(Capability.HEVC))
        server = stack.server
        account = stack.account
        handlers = stack.handlers
        session = stack.session
        api = stack.api
    }

    @After
    fun tearDown() = server.close()

    /**
     * Stores the email, password and device id returned by pairing, which later calls use to log
     * the device in.
     */
    private fun pair() {
        val pairing = api.createPairing("demo@example.com", "demo1234", "serial-1", false, "en").blockingFirst()
        account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    /** The stand-in's sessions, to end them as a day without use would. */
    @Suppress("UNCHECKED_CAST")
    private fun serverSessions(): MutableMap<String, Any> {
        // Reads the public state field, then its private sessions map through reflection; the map
        // is the server's own object, so clearing it ends every session.
        val state = StandInServer::class.java.getField("state").get(server)
        return state.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(state) as MutableMap<String, Any>
    }

    @Test
    fun aWrongPasswordIsABadLoginWithTheServersText() {
        try {
            api.createPairing("demo@example.com", "wrong", "serial-1", false, "en").blockingFirst()
            fail("pairing with a wrong password succeeded")
        } catch (e: RuntimeException) {
            // The server's refusal comes back as ErrorResponseException: message holds the error
            // code and detailMessage holds the text meant for people.
            val error = e.cause as ErrorResponseException
            assertEquals("bad login", error.message)
            assertEquals("Wrong e-mail or password.", error.detailMessage)
        }
    }

    @Test
    fun anEndedSessionIsRenewedAndTheCallRepeatedOnce() {
        pair()
        // verifyPin makes sure a server session exists, so single() below finds exactly the one to
        // compare with.
        assertTrue(api.verifyPin("1234").blockingFirst())
        val first = serverSessions().keys.single()
        serverSessions().clear()
        val info = runBlocking { api.voucherInfo("YEARKIDS") }
        assertTrue(!info.service.isNullOrEmpty())
        // Exactly one session with a new key shows that the call logged in again once and still
        // returned voucher info.
        assertEquals(1, serverSessions().size)
        assertNotEquals(first, serverSessions().keys.single())
    }

    @Test
    fun refusedCredentialsGiveNotLoggedInAndCallTheHandler() {
        pair()
        assertTrue(api.verifyPin("1234").blockingFirst())
        var handled: Throwable? = null
        handlers.setDeviceLoginErrorHandler { handled = it }
        // The stored password is replaced and the sessions are dropped, so the next call must log
        // in again and is refused.
        account.saveImmediately("demo@example.com", "not-the-password", account.deviceId, false)
        serverSessions().clear()
        try {
            api.verifyPin("1234").blockingFirst()
            fail("a call with refused credentials succeeded")
        } catch (e: RuntimeException) {
            assertEquals("not logged in", (e.cause as NotLoggedInException).message)
        }
        // Idling the main looper runs pending main-thread work before the handler's result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(handled is NotLoggedInException)
    }

    @Test
    fun theDebugHooksFailOnlyTheNextDeviceLogin() {
        pair()
        // Each hook changes only the next device login: the first gives NotLoggedInException, the
        // second an IOException with the message "HTTP 500", and the third call after them
        // succeeds.
        api.debugReturnBadLoginOnNextDeviceLogin()
        assertTrue(errorOf { api.verifyPin("1234").blockingFirst() } is NotLoggedInException)
        api.debugDisableRetriesOnceAndReturnHttp500OnNextDeviceLogin()
        assertEquals("HTTP 500", (errorOf { api.verifyPin("1234").blockingFirst() } as IOException).message)
        assertTrue(api.verifyPin("1234").blockingFirst())
    }

    /**
     * Returns null when the block completes, or the cause of the RuntimeException it throws;
     * exceptions of other types propagate.
     */
    private fun errorOf(block: () -> Unit): Throwable? =
        try {
            block()
            null
        } catch (e: RuntimeException) {
            e.cause
        }

    @Test
    fun theDeviceLimitCarriesTheButtonsAndDevices() {
        // a TV takes the account's last place, so no device of this phone's type can give way
        java.net.URL(server.baseUrl() + "api/create-pairing?username=demo%40example.com&password=demo1234&type=tv&checkLimit=0").readText()
        try {
            api.createPairing("demo@example.com", "demo1234", "serial-2", true, "en").blockingFirst()
            fail("a fourth device was paired")
        } catch (e: RuntimeException) {
            // The limit error carries the devices already on the account, each with a last login,
            // along with the buttons and a message.
            val limit = e.cause as DeviceLimitReachedException
            assertEquals(3, limit.devices!!.size)
            assertTrue(limit.devices!!.all { it.lastLogin != null })
            assertEquals("removeDevice", limit.buttons!!.first().buttonAction)
            assertTrue(limit.errorMsg!!.isNotEmpty())
        }
    }

    @Test
    fun anSmsCodeForAnotherNumberIsBlocked() {
        // The pairing started here supplies the device id and password that authenticate both SMS
        // requests.
        val pairing = runBlocking { api.startPairingSuspend("phone", "serial-3") }
        try {
            api.requestSmsPairingCode(pairing.deviceId.toLong(), pairing.password, "+420600000000", "key").blockingFirst()
            fail("a code was sent to a number of no account")
        } catch (e: RuntimeException) {
            // A number that belongs to no account is refused with error type "blocked"; the second
            // number gets a code and an allowResend of 60.
            assertEquals("blocked", (e.cause as SmsLoginException).error.type)
        }
        val sms = api.requestSmsPairingCode(pairing.deviceId.toLong(), pairing.password, "+420601234567", "key").blockingFirst()
        assertEquals(60, sms.smsRequest.allowResend)
        assertTrue(sms.code.length > 0)
    }
}
