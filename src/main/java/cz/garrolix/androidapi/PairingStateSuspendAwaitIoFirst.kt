package cz.garrolix.androidapi

import cz.garrolix.android.entities.login.PairingState
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun pairingStateSuspendAwaitIoFirst(source: ObservableSource<PairingState>): suspend CoroutineScope.() -> PairingState =
    { source.awaitFirst() }
