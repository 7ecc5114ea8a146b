/*
 * Builds the capability set reported for a device type. It starts from a fixed base set, then adds
 * codec, subtitle and adaptive-streaming entries that depend on the player capabilities of the
 * chosen target and on user preferences. The device and Chromecast player capabilities are
 * injected under separate names and chosen per call.
 */
package cz.garrolix.android.util

import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.mobile.core.player.PlayerCapabilities
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.model.Capability
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CapabilitiesInfoUtil @Inject constructor(
    @Named("device") private val devicePlayerCapabilities: PlayerCapabilities,
    @Named("chromecast") private val chromecastPlayerCapabilities: PlayerCapabilities,
    private val preferences: Preferences,
) {

    /**
     * The when is an expression over DeviceType, so it must cover every enum value; adding a value
     * fails to compile until it is mapped here.
     */
    private fun getPlayerCapabilities(deviceType: DeviceType): PlayerCapabilities {
        return when(deviceType) {
            DeviceType.MAIN -> devicePlayerCapabilities
            DeviceType.CHROMECAST -> chromecastPlayerCapabilities
        }
    }

    fun getDeviceCapabilities(deviceType: DeviceType): Set<Capability> {

        // A fresh set is built on each call, so every caller gets its own result.
        val deviceCapabilities: MutableSet<Capability> = mutableSetOf()
        deviceCapabilities.add(Capability.VAST)
        deviceCapabilities.add(Capability.CLIENT_VAST)
        deviceCapabilities.add(Capability.ALERTS)
        deviceCapabilities.add(Capability.PEOPLE)
        deviceCapabilities.add(Capability.NORMALIZED_IDS)
        deviceCapabilities.add(Capability.CATEGORY)
        deviceCapabilities.add(Capability.DEEPLINK)
        deviceCapabilities.add(Capability.CAROUSEL)

        val playerCapabilities = getPlayerCapabilities(deviceType)
        // HEVC needs both the user setting and player support; if either is missing it is left
        // out.
        if (preferences.isH265Enabled && playerCapabilities.supportsH265()) {
            deviceCapabilities.add(Capability.HEVC)
        }
        if (playerCapabilities.supportsWebVTT()) {
            deviceCapabilities.add(Capability.WEB_VTT)
        }
        if (playerCapabilities.supportsAdaptive()) {
            deviceCapabilities.add(Capability.ADAPTIVE)
        }

        // Low latency depends only on the preference, not on the chosen player.
        if (preferences.lowLatencyEnabled) {
            deviceCapabilities.add(Capability.LOW_LATENCY)
        }

        return deviceCapabilities
    }
}
