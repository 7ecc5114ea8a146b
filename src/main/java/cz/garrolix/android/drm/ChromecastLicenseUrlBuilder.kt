package cz.garrolix.android.drm

import android.net.Uri
import javax.inject.Inject

/**
 * The license URL a Cast receiver uses for a DRM stream: the device's registered license server,
 * with the registration's client key (the receiver can't send the app's headers).
 */
class ChromecastLicenseUrlBuilder @Inject constructor(
    private val drmInfo: DrmInfo
) {

    /**
     * Null while the device has no DRM registration with a license server.
     */
    fun createLicenseUrl(chromecastUrl: String): String? {
        val registration = drmInfo.drmRegistration ?: return null
        val licenseUrl = registration.licenseUrl ?: return null
        val builder = Uri.parse(licenseUrl).buildUpon()
        registration.clientKey?.let { builder.appendQueryParameter("clientKey", it) }
        return builder.build().toString()
    }
}
