/*
 * Checks that MainRxBus keeps each event's subscribers apart: a post reaches only that event's
 * subscribers, and only on the bus it was posted to. Results are read straight after post, so
 * these asserts hold only if delivery to the subscribe lambdas happens before post returns.
 */
package cz.garrolix.android.mobile.core.util

import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.mobile.core.event.RequestPlaybackEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MainRxBusTest {

    @Test
    fun aPlaybackRequestReachesTheSubscribersOfThatEventOnly() {
        val bus = MainRxBus()
        val requests = mutableListOf<RequestPlaybackEvent>()
        val resumes = mutableListOf<Unit>()
        bus.requestPlaybackEvent.subscribe { requests += it }
        bus.resumePlaybackEvent.subscribe { resumes += Unit }
        val playable = AdPlayable("ad-1", "https://ads.example/1.mp4")

        bus.requestPlaybackEvent.post(RequestPlaybackEvent(playable, PlayContext.values().first(), null))

        assertEquals(1, requests.size)
        assertSame(playable, requests.single().playable)
        // Even with a null third argument, the event reports forceFullscreen as true.
        assertTrue(requests.single().forceFullscreen)
        assertTrue(resumes.isEmpty())
    }

    @Test
    fun twoBusesDoNotShareMessages() {
        val first = MainRxBus()
        val second = MainRxBus()
        val seen = mutableListOf<Boolean>()
        second.networkChangeEvent.subscribe { seen += it }
        first.networkChangeEvent.post(false)
        assertTrue(seen.isEmpty())
    }
}
