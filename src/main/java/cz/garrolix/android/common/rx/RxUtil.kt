package cz.garrolix.android.common.rx

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers of Rx's periodic and delayed sources. The computation scheduler, as the RxJava
 * operators use by default.
 */
val INTERVAL_SCHEDULER: Scheduler get() = Schedulers.computation()
val TIMER_SCHEDULER: Scheduler get() = Schedulers.computation()

/**
 * Transformers that run the work on the io scheduler and deliver the results on the main thread.
 */
object RxUtil {

    @JvmStatic
    fun <R> applySingleSchedulers(): SingleTransformer<R, R> = SingleTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun applyCompletableSchedulers(): CompletableTransformer = CompletableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <R> applyObservableSchedulers(): ObservableTransformer<R, R> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * `disposables += disposable`.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
