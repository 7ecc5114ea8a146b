package cz.garrolix.android.vast.mute

import android.app.Activity
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.volume.VolumeChangedObserver
import javax.inject.Inject

/**
 * Tells the ads when the sound goes off (volume 0) or comes back, while an activity is registered.
 */
class VastMuteChangedManager @Inject constructor(
    private val volumeChangedObserver: VolumeChangedObserver,
    private val vastManager: VastManager
) {

    private var registered: Activity? = null

    fun register(activity: Activity) {
        registered = activity
        vastManager.onMuteChanged(volumeChangedObserver.volumePercent == 0)
        volumeChangedObserver.startObserving { volume -> vastManager.onMuteChanged(volume == 0) }
    }

    fun unregister(activity: Activity) {
        if (registered !== activity) return
        registered = null
        volumeChangedObserver.stopObserving()
    }
}
