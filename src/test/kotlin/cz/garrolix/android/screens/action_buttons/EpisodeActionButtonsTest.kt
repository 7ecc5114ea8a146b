package cz.garrolix.android.screens.action_buttons

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.settle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The action-buttons sheet of an episode lists its short actions; a press runs the action on the server's item and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class EpisodeActionButtonsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stack and server, which
     * tearDown closes.
     */
    private val stack = StandInApi()
    private val timeInfo = TimeInfo()

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun anEpisodesSheetPlaysItAndCloses() {
        stack.logInDemo()
        val repository = stack.contentRepository(stack.apiContent(), timeInfo)
        val strings = FakeStringProvider()
        val model = DetailViewModel(
            ApplicationProvider.getApplicationContext(), repository, MainRxBus(), timeInfo, IntentUtils("cz.garrolix.android", false),
            NotificationPermissionUtil(MainRxBus()), AvailabilityViewDataUtil(strings, timeInfo), ShadowOverlayUtils(strings, timeInfo, PlayableFactory(timeInfo)),
            NotificationUtils(ApplicationProvider.getApplicationContext(), timeInfo, strings, LegacyPlayableContentMapper(PlayableFactory(timeInfo))), strings
        )
        // the episodes tab's season, as the detail loads it
        val season = (runBlocking { repository.getSeason("contentShow:s1-1") } as ContentResult.Success).data
        val episode = season.subItems!!.uniqueNodes!!.first()

        var dismissed = false
        // The !! fails the test if the model makes no buttons for the episode.
        val buttons = model.createActionButtons(episode, onDismiss = { dismissed = true })!!
        assertEquals(episode.shortActions!!.map { it.title }, buttons.map { it.text })

        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val played = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { model.playEvent.first() }
        buttons.first { it.text == "Play" }.action()
        assertTrue(dismissed)
        settle { played.isCompleted }
        // Completion is checked again after settle, so the test fails here if the event never
        // came.
        assertTrue(played.isCompleted)
        // The job is already complete, so await returns the request at once.
        val request: RequestPlaybackEvent = runBlocking { played.await() }
        assertNotNull(request.playable)
        assertEquals(episode.id, request.playable.contentId)
    }
}
