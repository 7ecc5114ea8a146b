package cz.garrolix.android.api_content

import cz.garrolix.androidapi.StandInApi
import cz.garrolix.android.entities.content.ContentViewEnum
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.androidapi.Api
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ApiContent over ApiContentModule's Apollo client against the stand-in server's GraphQL. */
@RunWith(RobolectricTestRunner::class)
class ApiContentTest {
    private lateinit var server: StandInServer
    private lateinit var api: Api
    private lateinit var account: AccountPreferences
    private lateinit var apiContent: ApiContent

    @Before
    fun setUp() {
        val stack = StandInApi()
        server = stack.server
        account = stack.account
        api = stack.api
        // The Apollo client and ApiContent get the same session object the stack's REST client
        // uses.
        apiContent = ApiContent(ApiContentModule.provideApolloClient(server.baseUrl(), stack.client, stack.session), stack.moshi, stack.session)
        // The pairing creates the account and device on the server; saveImmediately stores the
        // returned email, password and device id for the session to log in with.
        val pairing = api.createPairing("demo@example.com", "demo1234", "serial-1", false, "en").blockingFirst()
        account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theMenuComesWithTheSessionAndOpensCatalogs() {
        // The cast throws ClassCastException on any other result, failing the test.
        val menu = (runBlocking { apiContent.getMenu() } as ContentResult.Success).data
        assertTrue(menu.items.isNotEmpty())
        // The menu's default item is its first one.
        assertEquals(menu.items.first().id, menu.defaultItemId)
        assertTrue(menu.items.any { it.content?.view == ContentViewEnum.CATALOG && it.content?.type == "tvTipsCatalog" })
    }

    @Test
    fun anEndedSessionIsRenewedForGraphQlToo() {
        // Reflection reads the public state field and its private sessions map, so renaming either
        // breaks this test.
        val state = StandInServer::class.java.getField("state").get(server)
        @Suppress("UNCHECKED_CAST")
        val sessions = state.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(state) as MutableMap<String, Any>
        // A first call creates a session, so the clear below has one to drop.
        runBlocking { apiContent.getMenu() }
        // The server forgets every session while the client still holds its own.
        sessions.clear()
        val info = runBlocking { apiContent.getUserInfoMobile() }
        // The result's text is the failure message, showing what came back instead of Success.
        assertTrue(info.toString(), info is ContentResult.Success)
        assertTrue((info as ContentResult.Success).data.audioLangs.isNotEmpty())
        // Exactly one session afterwards: the renewal made a single new session.
        assertEquals(1, sessions.size)
    }
}
