package cz.garrolix.android.vast.nielsen

import android.app.Activity
import javax.inject.Inject

/**
 * The collector of a build without audience measurement: it measures nothing.
 */
class DummyNielsenCollectorImpl @Inject constructor() : NielsenCollector {
    override fun init(activity: Activity) = Unit
    override fun setUserData(userId: String?, deviceId: String?, profileId: String?, email: String?) = Unit
    override fun onSessionStart() = Unit
    override fun onVolumeChanged(volume: Int) = Unit
    override fun release() = Unit
}
