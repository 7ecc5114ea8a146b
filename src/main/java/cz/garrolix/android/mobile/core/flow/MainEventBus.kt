/*
 * Holds one coroutine flow bus per app-wide event in a singleton, so every class that posts or
 * collects an event through this injected instance shares the same channel and its buffer.
 */
package cz.garrolix.android.mobile.core.flow

import cz.garrolix.android.mobile.core.event.DetailEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainEventBus @Inject constructor() {

    val openDetailEvent = FlowBusMessage<DetailEvent>()
    val openMarketingMessageDetailEvent = FlowBusMessage<Long>()
    val openAddDeviceEvent = FlowBusMessage<String>()
    val onVolumeChanged = FlowBusMessage<Int>()
    val detailSheetVisibilityEvent = FlowBusMessage<Boolean>()
}
