package cz.garrolix.androidapi

import cz.garrolix.android.entities.AppConfig
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.awaitFirst

/** Coroutine body that suspends until [source] emits its first item. */
fun getAppConfigSuspendAwaitIoFirst(source: ObservableSource<AppConfig>): suspend CoroutineScope.() -> AppConfig =
    { source.awaitFirst() }
