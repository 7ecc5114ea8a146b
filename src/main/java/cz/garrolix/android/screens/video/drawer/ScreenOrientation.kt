/*
 * A two-value screen orientation with its opposite (toggled), a conversion to ActivityInfo
 * requested orientations, and a factory from a landscape flag.
 */
package cz.garrolix.android.screens.video.drawer

import android.content.pm.ActivityInfo

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE;

    val toggled: ScreenOrientation
        get() = when (this) {
            PORTRAIT -> LANDSCAPE
            LANDSCAPE -> PORTRAIT
        }

    fun toActivityInfoSensorOrientation(): Int {
        return when (this) {
            // The sensor variants lock the axis but still let the device flip between its two
            // sides, for example either landscape direction.
            PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    companion object {
        fun fromIsLandscape(isLandscape: Boolean): ScreenOrientation {
            return if (isLandscape) LANDSCAPE else PORTRAIT
        }
    }
}
