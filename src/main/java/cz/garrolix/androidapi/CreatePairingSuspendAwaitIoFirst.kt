package cz.garrolix.androidapi

import cz.garrolix.android.entities.login.DevicePairing
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun createPairingSuspendAwaitIoFirst(source: ObservableSource<DevicePairing>): suspend CoroutineScope.() -> DevicePairing =
    { source.awaitFirst() }
