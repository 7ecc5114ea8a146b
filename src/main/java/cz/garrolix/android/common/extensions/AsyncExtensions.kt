@file:JvmName("AsyncExtensions")

package cz.garrolix.android.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Emits a one-shot event of a `MutableSharedFlow<Unit>`.
 */
suspend fun MutableSharedFlow<Unit>.call() = emit(Unit)

@JvmName("callEvent")
suspend fun call(event: MutableSharedFlow<Unit>) = event.call()

/**
 * Awaits the Single subscribed on the io dispatcher.
 */
suspend fun <T : Any> Single<T>.awaitIO(): T = withContext(Dispatchers.IO) { await() }

/**
 * As [awaitIO], with null (logged) instead of an error.
 */
suspend fun <T : Any> Single<T>.awaitIoIgnoreErrors(): T? = try {
    awaitIO()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Timber.w(e)
    null
}

/**
 * The latest values of both sources, once each has one.
 */
fun <A, B> combineLatestLiveData(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        fun update() {
            val a = first.value ?: return
            val b = second.value ?: return
            value = a to b
        }
        addSource(first) { update() }
        addSource(second) { update() }
    }
