@file:JvmName("DeviceUtils")

package cz.garrolix.android.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * A tablet: the screen is at least "large" (about 7 inches and more).
 */
fun isTablet(context: Context): Boolean =
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE

@JvmName("isTabletExtension")
fun Context.isTablet(): Boolean = isTablet(this)

/**
 * Huawei devices lack Google sign-in.
 */
fun isDeviceHuawei(): Boolean = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
