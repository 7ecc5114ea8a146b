/*
 * Checks that SingleLiveEvent.Data delivers each call once. It uses a hand-made LifecycleOwner
 * moved to RESUMED so its observers are active.
 */
package cz.garrolix.android.common.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun anEventReachesOneObserverOnceAndNotAfterResubscribing() {
        // LiveData delivers only to observers whose owner is at least started, so RESUMED makes
        // delivery immediate.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val event = SingleLiveEvent.Data<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.observe(owner) { first += it }
        event.call("a")
        // A screen recreated after the event (a new observer) must not get it again.
        event.observe(owner) { second += it }
        event.call("b")
        // Concatenating the lists checks only that a and b each arrive once in total, and that a
        // is not replayed to the second observer.
        assertEquals(listOf("a", "b"), first + second)
    }
}
