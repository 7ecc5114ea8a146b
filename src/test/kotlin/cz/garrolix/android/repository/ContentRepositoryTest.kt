package cz.garrolix.android.repository

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ApiContentModule
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.standin.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ContentRepository over the content API against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    private lateinit var server: StandInServer
    private lateinit var repository: ContentRepository

    @Before
    fun setUp() {
        val stack = StandInApi()
        server = stack.server
        stack.logInDemo()
        val apiContent = ApiContent(ApiContentModule.provideApolloClient(server.baseUrl(), stack.client, stack.session), stack.moshi, stack.session)
        val timeInfo = TimeInfo()
        repository = stack.contentRepository(apiContent, timeInfo)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun catalogItemsComeWithTheirPlayables() {
        val catalog = (runBlocking { repository.getCatalogMobile("tvTipsCatalog:homescreen", 0.0, 0.0) } as ContentResult.Success).data
        // Catalog rows hold their items one level down, and a row with no subItems adds nothing to
        // the flat list.
        val items = catalog.subItems!!.nodes!!.flatMap { it.subItems?.nodes.orEmpty() }
        val live = items.first { it.type == "channelEvent" }
        val playable = live.legacyPlayable as TsPlayable
        assertTrue(playable.isContentLive && playable.canBePlayed)
        // The REST event id is the content id without its type, and keys the reminders.
        assertEquals(live.id!!.substringAfter(':'), playable.program.eventId)
        assertEquals(playable.program.eventId, repository.getLegacyEventId(live))
        assertTrue(items.first { it.id == "vodEntry:2" }.legacyPlayable is VodPlayable)
    }

    @Test
    fun anActionChangesTheItemAndAnUnknownItemIsAnError() {
        // The bookmark action on vodEntry:1 reports success and lists that item as invalidated.
        // The item's detail loaded afterwards offers unBookmark.
        val done = (runBlocking { repository.doAction("vodEntry:1", "bookmark") } as ContentResult.Success).data
        assertEquals(true, done.success)
        assertTrue(done.invalidated.orEmpty().contains("vodEntry:1"))
        val actions = (runBlocking { repository.getDetail("vodEntry:1") } as ContentResult.Success).data.actions.orEmpty()
        assertTrue(actions.any { it.id == "unBookmark" })
        // An id the server lacks comes back as an Error with code "not found", not as a thrown
        // exception.
        val missing = runBlocking { repository.getDetail("vodEntry:999") } as ContentResult.Error
        assertEquals("not found", missing.errorData.code)
    }
}
