package cz.garrolix.android.entities.vod

/**
 * The stream of a VOD event: its playlist URL and, when protected, the DRM license URL.
 */
data class VodEventStream(
    val url: String,
    val drmLicenseUrl: String? = null
)
