package cz.garrolix.androidapi

import cz.garrolix.android.entities.Time
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun getTimeSuspendAwaitIoFirst(source: ObservableSource<Time>): suspend CoroutineScope.() -> Time =
    { source.awaitFirst() }
