/*
 * Gives a short 10 ms haptic tick when a tab is selected. From Android 12 the vibrator comes from
 * VibratorManager, and before that from the older vibrator service. The pulse uses VibrationEffect
 * at default amplitude from Android O, or the legacy duration call below it. Devices without a
 * vibrator are skipped.
 */
package cz.garrolix.android.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class VibrationManager @Inject constructor(@ApplicationContext private val appContext: Context) {

    fun vibrateOnTabSelect(){
        vibrate(10)
    }

    private fun vibrate(duration: Long) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (vibrator!!.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(duration)
            }
        }
    }
}
