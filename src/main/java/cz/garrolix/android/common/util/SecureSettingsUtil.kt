/*
 * Reads the device's Android id from the system's secure settings through the injected application
 * context, turning a missing value into an empty string.
 */
package cz.garrolix.android.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SecureSettingsUtil @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    /**
     * The device's Android id (empty when the system has none).
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
