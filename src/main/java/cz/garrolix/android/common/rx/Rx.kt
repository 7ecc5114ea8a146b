/*
 * Wraps RxJava subscriptions so each one registers its observer in a caller-supplied
 * CompositeDisposable and removes it again once the stream ends or is disposed. The three
 * subscribe functions build an observer that forwards to optional callbacks, apply a transformer
 * (by default one from RxUtil) and subscribe. The receiver forms and most helpers build a source
 * and route it through them, but scheduleUI and delayUI subscribe directly with their own
 * threading. Repeating helpers start from an interval and one-shot helpers from a timer, so
 * disposing the composite is what stops a repeating task.
 */
package cz.garrolix.android.common.rx

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class Rx {
    companion object {
        /**
         * Forwards the Single's one result or error to the callbacks. A null callback makes that
         * event a no-op, so with no onError an error is dropped here rather than rethrown.
         * disposables has no default and must always be supplied.
         */
        @JvmOverloads
        fun <R : Any> subscribeSingle(single: Single<R>, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
                                transformer: SingleTransformer<R, R> = RxUtil.applySingleSchedulers(), disposables: CompositeDisposable) {
            val observer = object : DisposableSingleObserver<R>() {
                override fun onSuccess(t: R) {
                    onSuccess?.invoke(t)
                }

                override fun onError(e: Throwable) {
                    onError?.invoke(e)
                }
            }
            // The observer is added before subscribing, so the instance added here is the one
            // doFinally removes. Removing it on success, error or dispose keeps a long-lived
            // composite from piling up finished subscriptions.
            disposables += observer
            single
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)
        }

        /**
         * Same add-then-remove bookkeeping as subscribeSingle. onComplete fires once when the
         * Completable finishes.
         */
        @JvmOverloads
        fun subscribeCompletable(completable: Completable, onComplete: (() -> Unit)? = null,
                                 onError: ((Throwable) -> Unit)? = null, transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
                                 disposables: CompositeDisposable) {
            val observer = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    onComplete?.invoke()
                }

                override fun onError(e: Throwable) {
                    onError?.invoke(e)
                }
            }
            disposables += observer
            completable
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)
        }

        /**
         * Same bookkeeping as subscribeSingle. onNext runs per item, and completion or error
         * removes the observer. An endless source stays in the composite until the composite is
         * disposed.
         */
        @JvmOverloads
        fun <R : Any> subscribeObservable(observable: Observable<R>, onNext: ((R) -> Unit)? = null, onComplete: (() -> Unit)? = null,
                                    onError: ((Throwable) -> Unit)? = null, transformer: ObservableTransformer<R, R> = RxUtil.applyObservableSchedulers(),
                                    disposables: CompositeDisposable) {
            val observer = object : DisposableObserver<R>() {
                override fun onNext(t: R) {
                    onNext?.invoke(t)
                }

                override fun onComplete() {
                    onComplete?.invoke()
                }

                override fun onError(e: Throwable) {
                    onError?.invoke(e)
                }
            }
            disposables += observer
            observable
                    .compose(transformer)
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)
        }

        /**
         * The receiver forms of [subscribeSingle], [subscribeCompletable] and [subscribeObservable]
         * (`single.subscribeSingle(onSuccess, onError, disposables = ...)`), with the same rules.
         */
        @JvmName("subscribeSingleReceiver")
        fun <R : Any> Single<R>.subscribeSingle(onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
                                                transformer: SingleTransformer<R, R> = RxUtil.applySingleSchedulers(),
                                                disposables: CompositeDisposable) =
                subscribeSingle(this, onSuccess, onError, transformer, disposables)

        /**
         * An extension compiles to a method whose receiver becomes the first parameter. Each
         * receiver form would then share a JVM signature with the function it delegates to, which
         * is why JvmName is needed. Passing this as the first argument makes the call resolve to
         * the non-extension form.
         */
        @JvmName("subscribeCompletableReceiver")
        fun Completable.subscribeCompletable(onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
                                             transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
                                             disposables: CompositeDisposable) =
                subscribeCompletable(this, onComplete, onError, transformer, disposables)

        @JvmName("subscribeObservableReceiver")
        fun <R : Any> Observable<R>.subscribeObservable(onNext: ((R) -> Unit)? = null, onComplete: (() -> Unit)? = null,
                                                        onError: ((Throwable) -> Unit)? = null,
                                                        transformer: ObservableTransformer<R, R> = RxUtil.applyObservableSchedulers(),
                                                        disposables: CompositeDisposable) =
                subscribeObservable(this, onNext, onComplete, onError, transformer, disposables)

        /**
         * Emits 0, 1, 2, … on INTERVAL_SCHEDULER, the first after initialDelay and then one every
         * period. It never completes on its own.
         */
        private fun createObservableInterval(initialDelay: Long, period: Long, timeUnit: TimeUnit): Observable<Long> {
            return Observable.interval(initialDelay, period, timeUnit, INTERVAL_SCHEDULER)
        }

        /**
         * Emits a single 0L after the delay on TIMER_SCHEDULER and then completes.
         * createSingleTimer is the Single form of the same timer.
         */
        fun createObservableTimer(delay: Long, timeUnit: TimeUnit): Observable<Long> {
            return Observable.timer(delay, timeUnit, TIMER_SCHEDULER)
        }

        fun createSingleTimer(delay: Long, timeUnit: TimeUnit): Single<Long> {
            return Single.timer(delay, timeUnit, TIMER_SCHEDULER)
        }

        /**
         * With delayMs = null and periodMs = 500, ticks arrive at 500, 1000 and 1500 ms. delayMs =
         * 0 fires the first tick at once.
         */
        private fun createScheduler(delayMs: Long?, periodMs: Long): Observable<Long> {
            // Without an explicit delay the first tick comes after one period
            val initialDelay = delayMs ?: periodMs
            return createObservableInterval(initialDelay, periodMs, TimeUnit.MILLISECONDS)
        }

        private fun createTimer(delayMs: Long): Observable<Long> {
            return createObservableTimer(delayMs, TimeUnit.MILLISECONDS)
        }

        /**
         * Runs task on every tick until the composite is disposed, ignoring the tick value. No
         * onComplete is wired because the interval never completes.
         */
        @JvmOverloads
        fun schedule(task: (() -> Unit), delayMs: Long? = null, periodMs: Long, onError: ((Throwable) -> Unit)? = null,
                     disposables: CompositeDisposable) {
            subscribeObservable(
                    observable = createScheduler(delayMs, periodMs),
                    onNext = { task() },
                    onError = onError, transformer = RxUtil.applyObservableSchedulers(),
                    disposables = disposables)
        }

        /**
         * Calls the factory for a fresh Single on each tick and forwards each result to onSuccess.
         * flatMapSingle does not wait for the previous Single, so one slower than periodMs
         * overlaps the next and results may arrive out of tick order. An error from any of them
         * ends the whole schedule.
         */
        fun <R : Any> scheduleSingle(single: () -> Single<R>, delayMs: Long? = null, periodMs: Long, onSuccess: ((R) -> Unit)? = null,
                     onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs)
            subscribeObservable(
                    observable = observable.flatMapSingle { single() },
                    onNext = onSuccess,
                    onError = onError, transformer = RxUtil.applyObservableSchedulers(),
                    disposables = disposables)
        }

        fun scheduleCompletable(completable: () -> Completable, delayMs: Long? = null, periodMs: Long,
                                onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null,
                                disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs)
            // toSingleDefault turns each completion into the tick value so flatMapSingle can merge
            // completables. As a result, onComplete below fires once per finished Completable, not
            // when the schedule ends.
            val flattenCompletable = observable.flatMapSingle { completable().toSingleDefault<Any>(it) }
            subscribeObservable(
                    observable = flattenCompletable,
                    onNext = { onComplete?.invoke() },
                    onError = onError,
                    transformer = RxUtil.applyObservableSchedulers(),
                    disposables = disposables)
        }

        /**
         * Unlike schedule, it does not use an RxUtil transformer. observeOn runs task on the
         * Android main thread, and completion is a no-op.
         */
        fun scheduleUI(task: (() -> Unit), delayMs: Long? = null, periodMs: Long,
                       onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val observable = createScheduler(delayMs, periodMs)
            val observer = object : DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    task()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    onError?.invoke(e)
                }
            }
            // subscribeWith returns the observer itself, so the instance added here is the one
            // doFinally removes.
            disposables += observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)
        }

        /**
         * Runs task once on the main thread after delayMs. Errors are swallowed by the empty
         * onError, and the timer's completion triggers doFinally to drop the observer.
         */
        fun delayUI(task: (() -> Unit), delayMs: Long, disposables: CompositeDisposable) {
            val observable = createTimer(delayMs)
            val observer = object : DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    task()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            }
            disposables += observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doFinally { disposables.remove(observer) }
                    .subscribeWith(observer)
        }

        /**
         * Waits delayMs, then subscribes once to the Single built by the factory. Because the
         * timer emits only once, onSuccess is called at most once. The factory runs only at the
         * tick, so no Single is built if the composite is disposed first.
         */
        fun <R : Any> delaySingle(single: () -> Single<R>, delayMs: Long, onSuccess: ((R) -> Unit)? = null,
                            onError: ((Throwable) -> Unit)? = null, disposables: CompositeDisposable) {
            val timer = createTimer(delayMs)
            subscribeObservable(
                    observable = timer.flatMapSingle { single() },
                    onNext = onSuccess,
                    onError = onError, transformer = RxUtil.applyObservableSchedulers(),
                    disposables = disposables)
        }

        /**
         * Completable.complete() finishes at once, so task runs as its onComplete as soon as the
         * transformer delivers it. The thread it runs on is whatever
         * RxUtil.applyCompletableSchedulers() sets.
         */
        fun postToUI(task: (() -> Unit), disposables: CompositeDisposable) {
            subscribeCompletable(
                    completable = Completable.complete(),
                    onComplete = task,
                    transformer = RxUtil.applyCompletableSchedulers(),
                    disposables = disposables)
        }
    }
}
