/*
 * Reports the music-stream volume as a whole percentage to a callback whenever it changes.
 * startObserving first records the current percentage, then registers a content observer on the
 * system settings URI and its descendants, with callbacks on the main looper. Each change
 * recomputes the percentage and calls back only when it differs from the last value reported.
 * startObserving calls stopObserving first, so this object has at most one registration.
 */
package cz.garrolix.android.vast.volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Tells its listener the media volume (0..100 %) each time it changes, while observing.
 */
class VolumeChangedObserver @Inject constructor(
    @ApplicationContext private val context: Context,
    private val audioManager: AudioManager
) {

    private var observer: ContentObserver? = null
    private var lastVolume: Int? = null

    val volumePercent: Int
        get() {
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // A non-positive maximum would make the division below fail or go negative, so such a
            // stream reads as 0 %.
            if (max <= 0) return 0
            // Integer division truncates: a volume of 7 with a maximum of 15 gives 700 / 15 = 46
            // %.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
        }

    fun startObserving(onVolumeChanged: (Int) -> Unit) {
        stopObserving()
        lastVolume = volumePercent
        val newObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                val volume = volumePercent
                if (volume != lastVolume) {
                    lastVolume = volume
                    onVolumeChanged(volume)
                }
            }
        }
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, newObserver)
        observer = newObserver
    }

    fun stopObserving() {
        observer?.let { context.contentResolver.unregisterContentObserver(it) }
        observer = null
    }
}
