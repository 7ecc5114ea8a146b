package cz.garrolix.android.drm

import cz.garrolix.android.entities.drm.DrmRegistration

/**
 * The device's Widevine registration (REST drm-registration), or why it failed.
 */
sealed class DrmRegistrationResult {
    data class Success(val drmRegistration: DrmRegistration) : DrmRegistrationResult()
    data class Error(val e: Throwable) : DrmRegistrationResult()
}
