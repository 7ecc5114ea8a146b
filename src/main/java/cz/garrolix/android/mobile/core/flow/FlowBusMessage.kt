/*
 * Queues posted values in a buffered channel read as a flow, where each value reaches only one
 * collector.
 */
package cz.garrolix.android.mobile.core.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class FlowBusMessage<T> {

    private val channel = Channel<T>(Channel.BUFFERED)
    val flow: Flow<T> = channel.receiveAsFlow()

    fun post(value: T) {
        // Returns at once without suspending, so the value is silently dropped if the buffer is
        // full.
        channel.trySend(value)
    }
}
