package cz.garrolix.android.activity.v1

import kotlinx.coroutines.delay

internal suspend fun MainActivityV1.postToolbarTitleChanged() {
    // Short delay before posting the toolbar title change event
    delay(100)
    mainRxBus.toolbarTitleChangedEvent.post()
}
