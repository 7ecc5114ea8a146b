/*
 * Checks DetailViewModel's server-driven buttons on a StandInApi server, logged in as the demo
 * user. model() builds the view model around a given content repository and a single
 * NotificationUtils field, so the test can ask that same instance whether a reminder is scheduled.
 * The first test finds a channel event on the home catalog whose detail offers a record action.
 * Record should switch the detail to a pvrRecording, and Delete recording should bring back the
 * programme. The second picks the next programme from the EPG, presses its Notify me button,
 * catches the plan on planNotifyEvent and hands it to planNotification. Every asynchronous change
 * is awaited with settle.
 */
package cz.garrolix.android.screens.detail

import androidx.test.core.app.ApplicationProvider
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.FakeStringProvider
import cz.garrolix.android.common.util.IntentUtils
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.screens.detail.base.screens.detail.DetailViewModel
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.NotificationUtils
import cz.garrolix.androidapi.StandInApi
import cz.garrolix.androidapi.settle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A server action from the detail; recording a programme moves the detail onto its recording, deleting it back. */
@RunWith(RobolectricTestRunner::class)
class DetailActionsTest {
    private val stack = StandInApi()
    private val timeInfo = TimeInfo()

    @After
    fun tearDown() = stack.server.close()

    /**
     * Finds a secondary button by its label and runs its handler. first throws if no such button
     * exists, and onClick!! throws if the button has no handler.
     */
    private fun DetailViewModel.press(name: String) =
        secondaryButtons.value.first { it.name == name }.let { it.onClick!!(it) }

    private val strings = FakeStringProvider()
    /**
     * The same instance goes into every model and is queried in the reminder test.
     */
    private val notifications = NotificationUtils(ApplicationProvider.getApplicationContext(), timeInfo, strings, LegacyPlayableContentMapper(PlayableFactory(timeInfo)))

    private fun model(repository: ContentRepository) = DetailViewModel(
        ApplicationProvider.getApplicationContext(), repository, MainRxBus(), timeInfo, IntentUtils("cz.garrolix.android", false),
        NotificationPermissionUtil(MainRxBus()), AvailabilityViewDataUtil(strings, timeInfo), ShadowOverlayUtils(strings, timeInfo, PlayableFactory(timeInfo)),
        notifications, strings
    )

    @Test
    fun recordingAProgrammeOpensItsRecordingAndDeletingItGoesBack() {
        stack.logInDemo()
        val repository = stack.contentRepository(stack.apiContent(), timeInfo)
        // The cast throws if the catalog request did not succeed.
        val catalog = (runBlocking { repository.getCatalogMobile("tvTipsCatalog:homescreen", 0.0, 0.0) } as ContentResult.Success).data
        // Flattens the catalog's strips one level, keeps channel events, and fetches details one
        // by one until one offers an action with id "record".
        val programme = catalog.subItems!!.nodes!!.flatMap { it.subItems?.nodes.orEmpty() }
            .filter { it.type == "channelEvent" }
            .first { item -> (runBlocking { repository.getDetail(item.id!!) } as ContentResult.Success).data.actions.orEmpty().any { it.id == "record" } }
        val model = model(repository)
        model.init(programme.id!!, null)
        settle { model.secondaryButtons.value.any { it.name == "Record" } }

        model.press("Record")
        // After recording, the detail is replaced by the recording, whose id carries the
        // pvrRecording: prefix.
        settle { model.detail.value?.id?.startsWith("pvrRecording:") == true }
        assertEquals("pvrRecording", model.detail.value?.type)
        settle { model.secondaryButtons.value.any { it.name == "Delete recording" } }

        model.press("Delete recording")
        // Deleting the recording puts the original programme back into the detail.
        settle { model.detail.value?.id == programme.id }
        assertEquals(programme.id, model.detail.value?.id)
    }

    /** NOTE-2 from the detail: "Notify me" hands the reminder to the screen, which plans it on the device (then the server hears it). */
    @Test
    fun notifyMePlansTheProgrammesReminder() {
        stack.logInDemo()
        val repository = stack.contentRepository(stack.apiContent(), timeInfo)
        // Flattens the window's lists and takes the first event that has not started yet, so a
        // reminder can still be planned for it.
        val next = stack.api.getEpgWindow(DateTime.now(), 240, false, null, null, null).blockingFirst()
            .values.flatten().first { it.startTime.isAfterNow }
        val model = model(repository)
        model.init(next.contentId, null)
        // Waits until the button label starts with "Notify me in".
        settle { model.primaryButtons.value.any { it.name.toString().startsWith("Notify me in") } }

        // Unconfined with UNDISPATCHED starts collecting at once on this thread, so the collector
        // is waiting before the click emits.
        val planned = CoroutineScope(Dispatchers.Unconfined).async(start = CoroutineStart.UNDISPATCHED) { model.planNotifyEvent.first() }
        model.primaryButtons.value.first { it.name.toString().startsWith("Notify me in") }.let { it.onClick!!(it) }
        settle { planned.isCompleted }
        assertTrue(planned.isCompleted)
        // await returns at once here, since the settle above already saw the deferred complete.
        model.planNotification(runBlocking { planned.await() }) // what the screen does once the permission is there
        // The scheduled reminder is looked up by the legacy event id of the current detail.
        val eventId = repository.getLegacyEventId(model.detail.value!!)
        assertTrue(notifications.isNotificationScheduled(eventId))
        // Once planned, the label changes to "Cancel notification in".
        settle { model.primaryButtons.value.any { it.name.toString().startsWith("Cancel notification in") } }
        assertTrue(model.primaryButtons.value.any { it.name.toString().startsWith("Cancel notification in") })
    }
}
