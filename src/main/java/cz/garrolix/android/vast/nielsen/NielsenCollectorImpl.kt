package cz.garrolix.android.vast.nielsen

import android.app.Activity
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * The measuring collector. The measurement SDK is not part of this build (AndroidModule binds
 * [DummyNielsenCollectorImpl]); this one keeps the session's data as it would hand it over and
 * logs each event under the tracking id.
 */
class NielsenCollectorImpl @Inject constructor(
    @Named("nielsenTrackingId") private val trackingId: String
) : NielsenCollector {

    private var activityName: String? = null
    private var userData: List<String?> = emptyList()
    private var sessionActive = false
    private var volume: Int? = null

    override fun init(activity: Activity) {
        activityName = activity.javaClass.simpleName
    }

    override fun setUserData(userId: String?, deviceId: String?, profileId: String?, email: String?) {
        userData = listOf(userId, deviceId, profileId, email)
    }

    override fun onSessionStart() {
        sessionActive = activityName != null
        Timber.d("#Nielsen[$trackingId] session start: active = $sessionActive, user = ${userData.firstOrNull()}")
    }

    override fun onVolumeChanged(volume: Int) {
        this.volume = volume
        if (sessionActive) Timber.d("#Nielsen[$trackingId] volume = $volume")
    }

    override fun release() {
        sessionActive = false
        activityName = null
    }
}
