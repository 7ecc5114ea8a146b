package cz.garrolix.androidapi

import cz.garrolix.android.entities.login.StartPairing
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun startPairingSuspendAwaitIoFirst(source: ObservableSource<StartPairing>): suspend CoroutineScope.() -> StartPairing =
    { source.awaitFirst() }
