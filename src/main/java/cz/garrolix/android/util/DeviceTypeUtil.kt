/*
 * Reports which device type is active, Chromecast or main. It reads the named provider on every
 * access instead of caching the answer.
 */
package cz.garrolix.android.util

import cz.garrolix.android.common.media.DeviceType
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class DeviceTypeUtil @Inject constructor(
    @Named("isChromecastActive")
    private val isChromecastActiveProvider: Provider<Boolean>
) {

    val activeDeviceType: DeviceType get() {
        val isChromecastActive = isChromecastActiveProvider.get()
        return when {
            isChromecastActive -> DeviceType.CHROMECAST
            else -> DeviceType.MAIN
        }
    }
}
