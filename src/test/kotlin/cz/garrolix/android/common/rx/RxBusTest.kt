/*
 * Checks delivery rules of the Rx message buses. A plain message reaches only subscribers present
 * when it is posted. The optional form wraps a null payload. PinBus keeps its last value for late
 * subscribers.
 */
package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.util.PinBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RxBusTest {

    @Test
    fun postReachesCurrentSubscribersOnlyAndSkipFirstMissesOne() {
        val message = RxBusMessage<Int>()
        // Posted before anyone subscribes, so nobody receives 0.
        message.post(0)
        val all = mutableListOf<Int>()
        val skipped = mutableListOf<Int>()
        message.subscribe { all += it }
        // subscribeSkipFirst drops the first value it would have received, here 1.
        message.subscribeSkipFirst { skipped += it }
        message.post(1)
        val disposable = message.subscribe { all += it * 10 }
        message.post(2)
        disposable.dispose()
        message.post(3)
        // 1 reaches only the first subscriber. 2 reaches it and the times-ten subscriber, giving
        // 20. 3 is posted after that subscriber was disposed.
        assertEquals(listOf(1, 2, 20, 3), all)
        assertEquals(listOf(2, 3), skipped)
    }

    @Test
    fun optionalMessageWrapsAMissingPayload() {
        val message = RxBusOptionalMessage<String>()
        val got = mutableListOf<Optional<String>>()
        message.subscribe { got += it }
        message.post(null)
        message.post("x")
        assertEquals(listOf(Optional.None<String>(), Optional.Some("x")), got)
    }

    @Test
    fun pinBusKeepsItsStateForLateSubscribers() {
        val pinBus = PinBus()
        // Starts false. The posted true is replayed to a subscriber that arrives afterwards, and
        // value reads it too.
        assertFalse(pinBus.pinUnlockedEvent.value)
        pinBus.pinUnlockedEvent.post(true)
        var seen = false
        pinBus.pinUnlockedEvent.subscribe { seen = it }
        assertTrue(seen)
        assertTrue(pinBus.pinUnlockedEvent.value)
    }
}
