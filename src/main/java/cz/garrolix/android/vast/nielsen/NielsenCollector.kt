package cz.garrolix.android.vast.nielsen

import android.app.Activity

/**
 * Audience measurement of the playback: the session, the user, and the device volume.
 */
interface NielsenCollector {
    fun init(activity: Activity)
    fun setUserData(userId: String?, deviceId: String?, profileId: String?, email: String?)
    fun onSessionStart()
    fun onVolumeChanged(volume: Int)
    fun release()
}
