package cz.garrolix.android.repository

import cz.garrolix.androidapi.StandInApi
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ApiContentModule
import cz.garrolix.android.api_content.ContentErrorData
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.auth.StvAccountAuthenticator
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.channel.IpChannelRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.standin.StandInServer
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The repositories over the REST client and the content API against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var server: StandInServer
    private lateinit var api: Api
    private lateinit var account: AccountPreferences
    private lateinit var apiContent: ApiContent
    private lateinit var userService: UserService
    private val baseRepository = BaseRepository()

    @Before
    fun setUp() {
        val stack = StandInApi()
        server = stack.server
        account = stack.account
        api = stack.api
        apiContent = ApiContent(ApiContentModule.provideApolloClient(server.baseUrl(), stack.client, stack.session), stack.moshi, stack.session)
        // The "serial-1" given here is the same serial the login helper pairs with.
        userService = UserService(api, stack.handlers, AppVersionUtil(), { Capabilities(emptySet()) }, "serial-1", { "en" })
    }

    @After
    fun tearDown() {
        // Returns Joda's clock to system time, since one test fixes it and a frozen clock would
        // carry into later tests in the same JVM.
        DateTimeUtils.setCurrentMillisSystem()
        server.close()
    }

    private fun login() {
        // Pairs the demo user and saves the returned email, password and device id, so deviceId
        // and generatedPassword are set for the calls that follow.
        val pairing = LoginRepository(baseRepository, account, "serial-1", userService)
            .regularPairing("demo@example.com", "demo1234", false).blockingGet()
        account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    @Test
    fun contentIsKeptUntilItsTimeToLiveHasPassed() = runBlocking {
        DateTimeUtils.setCurrentMillisFixed(1_000_000L)
        var loads = 0
        // Each real load returns the next count, so the number in a result shows how many loads
        // have run.
        val load: suspend () -> ContentResult<Int> = { ContentResult.Success(++loads) }
        assertEquals(ContentResult.Success(1), baseRepository.getCached("k", Duration.standardMinutes(5), load))
        DateTimeUtils.setCurrentMillisFixed(1_000_000L + Duration.standardMinutes(4).millis)
        // Four minutes in, at 1,240,000 ms, the five-minute entry is still live and load is not
        // called.
        assertEquals(ContentResult.Success(1), baseRepository.getCached("k", Duration.standardMinutes(5), load))
        DateTimeUtils.setCurrentMillisFixed(1_000_000L + Duration.standardMinutes(5).millis)
        // At exactly five minutes, 1,300,000 ms, the entry counts as expired and load runs a
        // second time.
        assertEquals(ContentResult.Success(2), baseRepository.getCached("k", Duration.standardMinutes(5), load))
        // A failure is handed out but not kept.
        val failing: suspend () -> ContentResult<Int> = { ContentResult.Error(ContentErrorData("down")) }
        assertTrue(baseRepository.getCached("e", Duration.standardMinutes(5), failing) is ContentResult.Error)
        // The error under "e" was not kept, so this call loads; load's counter was at 2, so it
        // returns 3.
        assertEquals(ContentResult.Success(3), baseRepository.getCached("e", Duration.standardMinutes(5), load))
    }

    @Test
    fun aCachedSingleIsAskedOnceUntilItsKeyIsCleared() {
        var calls = 0
        // fromCallable runs the callable again for every subscription, so calls counts real
        // fetches.
        val source = Observable.fromCallable { ++calls }
        assertEquals(1, baseRepository.cachedSingle("n", source).blockingGet())
        assertEquals(1, baseRepository.cachedSingle("n", source).blockingGet())
        // Dropping key "n" makes the next cachedSingle subscribe to the source again.
        baseRepository.clearKeys("n")
        assertEquals(2, baseRepository.cachedSingle("n", source).blockingGet())
    }

    @Test
    fun aLoginPairsTheDeviceAndAWrongPasswordDoesNot() {
        try {
            LoginRepository(baseRepository, account, "serial-1", userService)
                .regularPairing("demo@example.com", "wrong", false).blockingGet()
            fail("a wrong password paired")
        } catch (e: RuntimeException) {
            // blockingGet rethrows a RuntimeException as it is and wraps a checked one, so the
            // message is read from the cause when there is one.
            assertEquals("bad login", (e.cause ?: e).message)
        }
        login()
        // Logs the device in with the credentials login() stored, and the device id it returns
        // must match them.
        val login = runBlocking { userService.deviceLoginSuspend(account.deviceId, account.generatedPassword, true) }
        assertEquals(account.deviceId, login.deviceId)
        assertNotNull(login.token)
    }

    @Test
    fun theChannelListComesTypedAndNumbered() {
        login()
        val channels = ChannelRepository(
            IpChannelRepository(api, apiContent, baseRepository, { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), api
        )
        val tv = channels.getTvChannels().blockingGet()
        val radio = channels.getRadioChannels().blockingGet()
        assertTrue(tv.isNotEmpty())
        assertTrue(tv.all { it.type == Channel.ChannelType.TV })
        assertTrue(radio.all { it.type == Channel.ChannelType.RADIO })
        // Positions start at 1, and position 1 is the first TV channel in the order the list
        // comes.
        assertEquals(tv.first().id, channels.getChannelByPosition(1).blockingGet()?.id)
        val local = runBlocking { channels.getLocalChannelList(Channel.ChannelType.TV) }
        // The local TV list must give the same titles, in the same order, as the fetched one.
        assertEquals(tv.map { it.title }, local.map { it.title })
    }

    @Test
    fun aWrongPinKeepsTheLockAndTheRightOneOpensIt() {
        login()
        val pinBus = PinBus()
        val channels = ChannelRepository(
            IpChannelRepository(api, apiContent, baseRepository, { 40 }, { Capabilities(emptySet()) }),
            ChannelPositions(), ProfileInfo(), api
        )
        val manager = PinLockManager(api, baseRepository, PvrRepository(baseRepository, api, apiContent, cz.garrolix.android.repository.service.InvalidationService()), pinBus, channels)
        // unlock hands back the error as its value rather than failing, and hands back null once
        // the PIN is right.
        val error = manager.unlock("0000").blockingGet()
        assertTrue(error is ErrorResponseException)
        assertEquals("bad pin", error!!.message)
        // The pin event is read only after the main looper has run the work that unlock queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, pinBus.pinUnlockedEvent.value)
        assertNull(manager.unlock("1234").blockingGet())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, pinBus.pinUnlockedEvent.value)
        manager.clear()
    }

    @Test
    fun theAuthenticatorHandsOutTheTokenOrOpensTheLogin() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val accountManager = AccountManager.get(context)
        // The "deviceId" key given here is the user-data key the paired account is given below.
        val authenticator = StvAccountAuthenticator(context, Activity::class.java, "deviceId", userService)

        val stranger = Account("nobody", "cz.garrolix.test")
        accountManager.addAccountExplicitly(stranger, null, null)
        // For an account added with no password or user data, the reply is an intent to the given
        // login activity, with adding a new account set to false.
        val intent = authenticator.getAuthToken(null, stranger, "cz.garrolix.test", null)
            .getParcelable<Intent>(AccountManager.KEY_INTENT)
        assertEquals(Activity::class.java.name, intent?.component?.className)
        assertEquals(false, intent?.getBooleanExtra(StvAccountAuthenticator.ARG_IS_ADDING_NEW_ACCOUNT, true))

        login()
        val user = Account("demo@example.com", "cz.garrolix.test")
        accountManager.addAccountExplicitly(user, account.generatedPassword, android.os.Bundle().apply { putString("deviceId", account.deviceId) })
        // With a paired device's password and device id stored on the account, the authenticator
        // returns a token instead of an intent.
        val token = authenticator.getAuthToken(null, user, "cz.garrolix.test", null).getString(AccountManager.KEY_AUTHTOKEN)
        assertNotNull(token)
        // The stored token is handed out again without another login.
        assertEquals(token, authenticator.getAuthToken(null, user, "cz.garrolix.test", null).getString(AccountManager.KEY_AUTHTOKEN))
    }
}
