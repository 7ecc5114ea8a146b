/*
 * Sets up Sentry error reporting and attaches the current app settings to it. set initialises the
 * Android SDK with a beforeSend hook that drops any event whose throwable is a
 * CancellationException. This also covers Kotlin coroutine cancellation, since that type aliases
 * the Java one, and returning null discards the event. setParams writes preference values into the
 * global scope as contexts, so they are sent with later events. The values are read once, so
 * preference changes show only after another call, and the call takes effect only after set has
 * initialised the SDK.
 */
package cz.garrolix.android.util

import android.content.Context

import cz.garrolix.android.repository.preferences.Preferences

import io.sentry.Sentry
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid

import java.util.concurrent.CancellationException

object SentryUtil {

    fun set(context: Context) {
        SentryAndroid.init(context) { options ->
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
                when (event.throwable) {
                    is CancellationException -> null // exception is ignored
                    else -> event
                }
            }
        }
    }

    fun setParams(preferences: Preferences) {
        Sentry.configureScope { scope ->
            scope.setContexts("preferences: customization", "sampletv")
            scope.setContexts("preferences: api url", "https://sampletv.example/")
            // Nullable preferences are sent as empty strings; the other values are passed
            // unchanged.
            scope.setContexts("preferences: custom api url", preferences.customApiUrl ?: "")
            scope.setContexts("preferences: api unit", "default")
            scope.setContexts("preferences: custom api unit", preferences.customApiUnit ?: "")
            scope.setContexts("preferences: app language", preferences.appLang)
            scope.setContexts("preferences: audio lang first", preferences.audioLang1)
            scope.setContexts("preferences: audio lang second", preferences.audioLang2 ?: "")
            scope.setContexts("preferences: audio lang third", preferences.audioLang3 ?: "")
            scope.setContexts("preferences: show locked channels", preferences.showUnavailableChannels)
            scope.setContexts("preferences: epg full purge needed", preferences.epgNeedsFullPurge)
            scope.setContexts("preferences: wifi stream quality", preferences.wifiStreamQuality)
            scope.setContexts("preferences: mobile data stream quality", preferences.mobileDataStreamQuality)
            scope.setContexts("preferences: chromecast stream quality", preferences.chromecastStreamQuality)
            scope.setContexts("preferences: playback on wifi only", preferences.isPlaybackOnWifiOnly)
            scope.setContexts("preferences: is debug mode enabled", preferences.isDebugModeEnabled)
            scope.setContexts("preferences: h265 enabled", preferences.isH265Enabled)
            scope.setContexts("preferences: last h265 status", preferences.lastH265 ?: "")
            scope.setContexts("preferences: mobile data warnings", preferences.isMobileDataWarnings)
            scope.setContexts("preferences: pip enabled", preferences.isPipEnabled)
            scope.setContexts("preferences: background audio for video streams", preferences.isBackgroundAudioForVideoStreamsEnabled)
        }
    }
}
