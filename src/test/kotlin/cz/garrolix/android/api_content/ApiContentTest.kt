package cz.garrolix.android.api_content

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.entities.content.ContentViewEnum
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.preferences.AccountPreferences
import cz.garrolix.android.util.AppVersionUtil
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.request.ApiRequestExecutor
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
        server = StandInServer(0)
        account = AccountPreferences(ApplicationProvider.getApplicationContext())
        val moshi = MoshiParser()
        val client = OkHttpClient()
        val session = ApiSession({ api }, account, AppVersionUtil(), { Capabilities(emptySet()) }, ApiHandlers())
        api = Api(ApiRequestExecutor(client, moshi, session, Optional.None()), "androidportable", server.baseUrl(), "default", 0,
            "2.140.0", { "default" }, { "en" }, "Android", moshi, TimeUtil(TimeInfo()))
        apiContent = ApiContent(ApiContentModule.provideApolloClient(server.baseUrl(), client, session), moshi, session)
        val pairing = api.createPairing("demo@example.com", "demo1234", "serial-1", false, "en").blockingFirst()
        account.saveImmediately(pairing.email, pairing.password, pairing.deviceId, false)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theMenuComesWithTheSessionAndOpensCatalogs() {
        val menu = (runBlocking { apiContent.getMenu() } as ContentResult.Success).data
        assertTrue(menu.items.isNotEmpty())
        assertEquals(menu.items.first().id, menu.defaultItemId)
        assertTrue(menu.items.any { it.content?.view == ContentViewEnum.CATALOG && it.content?.type == "tvTipsCatalog" })
    }

    @Test
    fun anEndedSessionIsRenewedForGraphQlToo() {
        val state = StandInServer::class.java.getField("state").get(server)
        @Suppress("UNCHECKED_CAST")
        val sessions = state.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(state) as MutableMap<String, Any>
        runBlocking { apiContent.getMenu() }
        sessions.clear()
        val info = runBlocking { apiContent.getUserInfoMobile() }
        assertTrue(info.toString(), info is ContentResult.Success)
        assertTrue((info as ContentResult.Success).data.audioLangs.isNotEmpty())
        assertEquals(1, sessions.size)
    }
}
