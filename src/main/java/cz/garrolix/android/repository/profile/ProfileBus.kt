package cz.garrolix.android.repository.profile

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the screens that show the active profile (the main activity's profile icon) that it changed.
 */
@Singleton
class ProfileBus @Inject constructor() {

    val activeProfileMessage = RxBusEmptyMessage()
}
