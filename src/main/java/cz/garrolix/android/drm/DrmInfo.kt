package cz.garrolix.android.drm

import cz.garrolix.android.entities.drm.DrmRegistration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's DRM registration as last loaded (set after login, cleared on logout): what the
 * players need to play a DRM stream.
 */
@Singleton
class DrmInfo @Inject constructor() {

    @Volatile
    var drmRegistrationResult: DrmRegistrationResult? = null

    /**
     * The registration, null when it was not loaded or its loading failed.
     */
    val drmRegistration: DrmRegistration?
        get() = (drmRegistrationResult as? DrmRegistrationResult.Success)?.drmRegistration
}
