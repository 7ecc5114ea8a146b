package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * One event of an app-wide bus (MainRxBus). A post reaches the subscribers of that moment, on the
 * posting thread, in the order they subscribed; nothing is kept for later subscribers.
 */
open class RxBusMessage<T : Any> {

    private val subject: Subject<T> = PublishSubject.create<T>().toSerialized()

    fun post(value: T) {
        subject.onNext(value)
    }

    fun subscribe(onNext: (T) -> Unit): Disposable = subject.subscribe { onNext(it) }

    /**
     * Like [subscribe] but misses the first event posted after subscribing.
     */
    fun subscribeSkipFirst(onNext: (T) -> Unit): Disposable = subject.skip(1).subscribe { onNext(it) }
}

/**
 * An event without payload.
 */
class RxBusEmptyMessage {

    private val message = RxBusMessage<Unit>()

    fun post() = message.post(Unit)

    fun subscribe(onNext: () -> Unit): Disposable = message.subscribe { onNext() }
}

/**
 * An event whose payload may be missing; subscribers get it as an [Optional].
 */
class RxBusOptionalMessage<T : Any> {

    private val message = RxBusMessage<Optional<T>>()

    fun post(value: T?) = message.post(value.toOptional())

    fun subscribe(onNext: (Optional<T>) -> Unit): Disposable = message.subscribe(onNext)
}

/**
 * A state rather than an event: a subclass supplies a BehaviorSubject, so a new subscriber first
 * gets the latest value.
 */
abstract class RxBusPersistentMessage<T : Any> {

    abstract fun getSubject(): BehaviorSubject<T>

    fun post(value: T) {
        getSubject().onNext(value)
    }

    fun subscribe(onNext: (T) -> Unit): Disposable = getSubject().subscribe { onNext(it) }
}
