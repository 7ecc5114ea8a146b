package cz.garrolix.android.vast.nielsen

import android.app.Activity
import javax.inject.Inject
import timber.log.Timber

/**
 * The measuring collector. The measurement vendor's SDK is not part of this build (AndroidModule
 * never constructs this class), so it keeps the session's figures and logs them instead of
 * handing them to the SDK.
 */
class NielsenCollectorImpl @Inject constructor() : NielsenCollector {
    private var userData: List<String?> = emptyList()
    private var volume: Int? = null
    private var sessionActive = false

    override fun init(activity: Activity) {
        Timber.d("Nielsen init for %s", activity.javaClass.simpleName)
    }

    override fun setUserData(userId: String?, deviceId: String?, profileId: String?, email: String?) {
        userData = listOf(userId, deviceId, profileId, email)
    }

    override fun onSessionStart() {
        sessionActive = true
        Timber.d("Nielsen session start, user %s, volume %s", userData.firstOrNull(), volume)
    }

    override fun onVolumeChanged(volume: Int) {
        this.volume = volume
    }

    override fun release() {
        sessionActive = false
    }
}
