/*
 * Checks the marketing messages list view model on a StandInApi session. One HeartBeatManager is
 * shared: its beat fills the unread count, the view model gets the same instance, and reading a
 * message lowers that count. Loading runs on the Robolectric main looper, so the test idles the
 * looper until isLoadingState is no longer true.
 */
package cz.garrolix.android.screens.marketing_messages

import android.os.Looper
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.MessageRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.screens.marketing_messages.detail.MarketingMessagesDetailViewModel
import cz.garrolix.android.screens.marketing_messages.list.MarketingMessagesListViewModel
import cz.garrolix.androidapi.StandInApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The messages list, the unread count and reading a message. */
@RunWith(RobolectricTestRunner::class)
class MarketingMessagesListViewModelTest {
    private val stack = StandInApi()
    private lateinit var heartBeatManager: HeartBeatManager

    @Before
    fun setUp() {
        stack.logInDemo()
        heartBeatManager = HeartBeatManager(stack.api)
    }

    @After
    fun tearDown() = stack.server.close()

    @Test
    fun listShowsTheMessagesAndTheFirstReadLowersTheUnreadCountOnce() {
        // beat() suspends, so runBlocking waits for it; the count of 2 is the baseline that the
        // read lowers to 1.
        runBlocking { heartBeatManager.beat() }
        assertEquals(2, heartBeatManager.messageCount.value)

        val viewModel = MarketingMessagesListViewModel(
            MessageRepository(stack.api), MarketingMessageActionReporter(CollectorApi()), heartBeatManager, MainRxBus()
        )
        viewModel.initLoad()
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds, while
        // isLoadingState is true; rounds after loading ends do nothing.
        repeat(200) { if (viewModel.isLoadingState.value == true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

        val messages = viewModel.messages.value
        assertEquals(listOf("Welcome", "New films"), messages.map { it.message.headline })
        assertEquals(false, viewModel.emptyState.value)
        assertFalse(messages.first().read)

        viewModel.messageOnClick(messages.first().message)
        // A second click on the same message leaves the count at 1, not 0.
        viewModel.messageOnClick(messages.first().message)
        assertEquals(1, heartBeatManager.messageCount.value)

        // The detail offers the message's link.
        assertTrue(MarketingMessagesDetailViewModel().isLinkButtonVisible(messages.first().message))
    }
}
