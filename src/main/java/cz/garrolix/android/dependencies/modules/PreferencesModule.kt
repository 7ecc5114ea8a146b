/*
 * Supplies Hilt singleton-component bindings, keyed by @Named qualifiers, for values read from
 * Preferences, from the active device type and network state, and for a set of fixed defaults.
 * Unscoped providers are run again for each injection, so values such as the API URL, stream
 * quality and capabilities reflect the state at the moment of injection. Some bindings feed
 * others: "hasCustomApiUrl" is an input to the OkHttpClientConfig provider, and "capabilities" is
 * the input that decides "supportClientAds". The casting-status provider can be called from any
 * thread and hands the read to the main thread when needed.
 */
package cz.garrolix.android.dependencies.modules

import dagger.hilt.components.SingletonComponent
import dagger.hilt.InstallIn
import android.os.Looper
import cz.garrolix.android.ChromecastHandler
import cz.garrolix.android.common.di.OkHttpClientConfig
import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.constants.BUILD_API_URL
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.util.CapabilitiesInfoUtil
import cz.garrolix.android.util.DeviceTypeUtil
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.Capability
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CountDownLatch
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {

    @Provides
    @Named("apiUrl")
    fun provideApiUrl(preferences: Preferences): String {
        // A stored custom URL wins; otherwise the build-time URL is used. The same null test
        // drives "hasCustomApiUrl", so the two bindings agree.
        return preferences.customApiUrl ?: BUILD_API_URL()
    }

    @Provides
    @Named("hasCustomApiUrl")
    fun provideHasCustomApiUrl(preferences: Preferences): Boolean {
        return preferences.customApiUrl != null
    }

    @Provides
    @Named("unit")
    fun provideUnit(preferences: Preferences): String {
        return preferences.getApiUnit()
    }

    @Provides
    @Named("areLogsEnabled")
    fun provideAreLogsEnabled(preferences: Preferences): Boolean {
        return preferences.getDebugLogs()
    }

    @Provides
    @Named("streamQuality")
    fun provideStreamQuality(
            deviceTypeUtil: DeviceTypeUtil,
            netInfo: NetInfo,
            preferences: Preferences
    ): Int {
        // Chromecast reads its own quality preference; every other device type picks the
        // mobile-data or Wi-Fi preference by the current network. Stored values are strings, and
        // one that does not parse falls back, e.g. a Wi-Fi value of "auto" gives toIntOrNull()
        // null and the result 40.
        return when (deviceTypeUtil.activeDeviceType) {
            DeviceType.CHROMECAST -> {
                preferences.getChromecastStreamQuality().toIntOrNull() ?:
                        "40".toInt()
            }
            else -> {
                if (netInfo.isOnMobileData) {
                    preferences.getMobileDataStreamQuality().toIntOrNull() ?:
                            "10".toInt()
                } else {
                    preferences.getWifiStreamQuality().toIntOrNull() ?:
                            "40".toInt()
                }
            }
        }
    }

    @Provides
    @Named("capabilities")
    fun provideCapabilities(deviceTypeUtil: DeviceTypeUtil,
                            capabilitiesInfoUtil: CapabilitiesInfoUtil
    ): Capabilities {
        // The capability list follows whichever device type is active at injection time, so it
        // changes when casting starts or stops.
        return Capabilities(
                capabilitiesInfoUtil.getDeviceCapabilities(deviceTypeUtil.activeDeviceType)
        )
    }

    @Provides
    @Named("supportClientAds")
    fun supportClientAds(
            @Named("capabilities") capabilities: Capabilities
    ): Boolean {
        // True only when the active device's capability list contains CLIENT_VAST, because the
        // value comes from the "capabilities" binding above.
        return capabilities.capabilities.contains(Capability.CLIENT_VAST)
    }

    @Provides
    @Named("mainDeviceCapabilities")
    fun provideMainDeviceCapabilities(capabilitiesInfoUtil: CapabilitiesInfoUtil): Capabilities {
        // Fixed to DeviceType.MAIN, independent of the active device type.
        return Capabilities(capabilitiesInfoUtil.getDeviceCapabilities(DeviceType.MAIN))
    }

    @Provides
    @Named("chromecastCapabilities")
    fun provideChromecastCapabilities(capabilitiesInfoUtil: CapabilitiesInfoUtil): Capabilities {
        // Fixed to DeviceType.CHROMECAST, even when no cast session is active.
        return Capabilities(capabilitiesInfoUtil.getDeviceCapabilities(DeviceType.CHROMECAST))
    }

    @Provides
    @Named("deviceTypeFromUtils")
    fun provideDeviceTypeFromUtils(deviceTypeUtil: DeviceTypeUtil): DeviceType {
        return deviceTypeUtil.activeDeviceType
    }

    @Provides
    @Reusable
    @Named("deviceType")
    fun provideDeviceType(): String {
        return "androidportable"
    }

    @Provides
    @Named("isChromecastActive")
    fun provideIsChromecastActive(chromecastHandler: ChromecastHandler): Boolean {
        // On the main thread the status is read directly, since waiting on a latch there would
        // block the thread that has to run the posted block.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            retrieveCastingStatus(chromecastHandler)
        } else {
            // Read the casting status on the main thread and wait for the result
            runCatching {
                // The latch starts at one and is counted down only after the result is stored, so
                // await() returns after the write and sees its value. If the wait is interrupted,
                // runCatching catches it, getOrNull() yields null and the provider returns false.
                val latch = CountDownLatch(1)
                var isChromecastActive = false
                Rx.postToUI({
                    isChromecastActive = retrieveCastingStatus(chromecastHandler)
                    latch.countDown()
                }, CompositeDisposable())
                latch.await()
                isChromecastActive
            }.getOrNull() ?: false
        }
    }

    private fun retrieveCastingStatus(chromecastHandler: ChromecastHandler) =
            chromecastHandler.isCasting()

    @Provides
    @Named("languageCode")
    fun provideLanguageCode(preferences: Preferences): String {
        // The app-level language preference takes precedence; when unset, the system ISO 639
        // language code is used.
        return preferences.getAppLangNullable() ?: MiscUtils.getSystemLanguageIso639()
    }

    @Provides
    @Named("appConfigSystemName")
    fun provideAppConfigSystemName(): String {
        return "Android"
    }

    @Provides
    fun provideOkHttpClientConfig(@Named("hasCustomApiUrl") hasCustomApiUrl: Boolean,
                                  preferences: Preferences): OkHttpClientConfig {
        // Read once so the null test and the value passed to the config come from the same read.
        // The flag is true when a proxy is set or a custom API URL exists, e.g. no proxy with a
        // custom URL gives true.
        val proxyData = preferences.proxyData
        return OkHttpClientConfig(
                proxyData,
                proxyData != null || hasCustomApiUrl
        )
    }

    @Provides
    @Named("prefDebugCollectorSendImmediately")
    fun provideDebugCollectorSendImmediately(preferences: Preferences): Boolean {
        return preferences.getDebugCollectorSendImmediately()
    }

    @Provides
    @Named("nielsenTrackingId")
    fun provideNielsenTrackingId(): String {
        return "YOUR_NIELSEN_TRACKING_ID"
    }

    @Provides
    @Named("prefDebugDisplayNewAppLayoutType")
    fun provideDebugDisplayNewAppLayoutType(preferences: Preferences): Boolean {
        return preferences.getDebugDisplayNewAppLayoutType()
    }

    /**
     * From here on the bindings return fixed values and do not consult Preferences.
     */
    @Provides
    @Named("hasCustomAdDefinition")
    fun hasCustomAdDefinition() = false

    @Provides
    @Named("prefCustomAdDefinition")
    fun provideCustomAdDefinition(): String? = null

    @Provides
    @Named("prefCustomAdDefinitionNonSkippableCount")
    fun provideCustomAdDefinitionNonSkippableCount(): Int? = null

    @Provides
    @Named("prefCustomAdDefinitionSkippableCount")
    fun provideCustomAdDefinitionSkippableCount(): Int? = null

    @Provides
    @Named("disableAnimations")
    fun provideDisableAnimationsFlag(): Boolean = false

    @Provides
    @Named("prefHighlightNonSkippableAds")
    fun provideHighlightNonSkippableAds(): Boolean = false

    @Provides
    @Named("onlyAccessibleVODs")
    fun provideOnlyAccessibleVODs(): Int = 0

    @Provides
    @Named("pref_free_seek_duration_seconds")
    fun providePrefFreeSeekDurationSeconds(): Int? = null

    @Provides
    @Reusable
    @Named("usesTsOverrun")
    fun provideUsesTsOverrun(): Boolean = true
}
