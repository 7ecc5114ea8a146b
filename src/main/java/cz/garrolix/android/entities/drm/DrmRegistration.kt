package cz.garrolix.android.entities.drm

/**
 * The device's Widevine registration (api/drm-registration): the license server and the keys the
 * player sends with license requests.
 */
data class DrmRegistration(
    val type: String? = null,
    val licenseUrl: String? = null,
    val clientKey: String? = null,
    val clientKeyHash: String? = null
)
