/*
 * Chooses a logo height in dp from the drawable's width-to-height ratio.
 */
@file:JvmName("UtilsKt")

package cz.garrolix.android.components.util

import android.graphics.drawable.Drawable

fun getLogoHeightDp(logo: Drawable): Int {
    // For example, a 300x100 logo has ratio 3.0 and gets 90, while wider logos get 40.
    return if (logo.intrinsicWidth.toFloat() / logo.intrinsicHeight < 3.7) {
        90
    } else {
        40
    }
}

/** [getLogoHeightDp] of this logo. */
val Drawable.logoHeightDp: Int
    @JvmName("logoHeightDpOf")
    get() = getLogoHeightDp(this)
