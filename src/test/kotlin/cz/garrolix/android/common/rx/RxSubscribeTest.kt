/*
 * Checks the subscribeSingle and subscribeCompletable helpers. Results and errors go to the given
 * handlers, and subscriptions are tracked in the CompositeDisposable passed in. An identity
 * transformer keeps emission on the calling thread, so results are visible right after each call.
 */
package cz.garrolix.android.common.rx

import cz.garrolix.android.common.rx.Rx.Companion.subscribeCompletable
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RxSubscribeTest {

    /**
     * Adds no scheduler switch, so the Single emits synchronously inside the subscribe call.
     */
    private val sameThread = io.reactivex.SingleTransformer<Int, Int> { it }

    @Test
    fun receiverFormsReachTheirHandlersAndFinishedOnesLeaveTheComposite() {
        val disposables = CompositeDisposable()
        val got = mutableListOf<Any>()
        Single.just(1).subscribeSingle({ got += it }, { got += it }, sameThread, disposables = disposables)
        val failure = IllegalStateException("x")
        // The error goes to the error handler, not the completion handler. Both finished
        // subscriptions leave the composite, so its size drops to 0.
        Completable.error(failure).subscribeCompletable({ got += "done" }, { got += it }, { it }, disposables = disposables)
        assertEquals(listOf<Any>(1, failure), got)
        assertEquals(0, disposables.size())
    }

    @Test
    fun anErrorWithoutHandlerIsDroppedAndDisposingCancelsAPendingCallback() {
        val disposables = CompositeDisposable()
        // No error handler is passed, and the failure does not throw from the call.
        Rx.subscribeSingle(Single.error<Int>(RuntimeException()), transformer = sameThread, disposables = disposables)
        val pending = SingleSubject.create<Int>()
        var called = false
        pending.subscribeSingle({ called = true }, transformer = sameThread, disposables = disposables)
        // Clearing the composite disposes the pending subscription. A later onSuccess then reaches
        // no callback, and the subject has no observers left.
        disposables.clear()
        pending.onSuccess(5)
        assertTrue(!called && !pending.hasObservers())
    }
}
