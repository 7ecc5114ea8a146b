package cz.garrolix.androidapi

import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun changeSessionLanguageSuspendAwaitIoFirst(source: ObservableSource<Boolean>): suspend CoroutineScope.() -> Boolean =
    { source.awaitFirst() }
