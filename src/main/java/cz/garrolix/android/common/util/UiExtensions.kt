@file:JvmName("UiExtensions")

package cz.garrolix.android.common.util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.fragment.app.Fragment
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * dp to pixels of the device's screen.
 */
val Number.dpToPx: Float get() = toFloat() * Resources.getSystem().displayMetrics.density

val Number.dpToPxInt: Int get() = dpToPx.roundToInt()

/**
 * A Compose [Dp] to pixels of the device's screen.
 */
val Dp.dpToPx: Float get() = value.dpToPx

@JvmName("getDpToPxIntValue")
fun Number.getDpToPxInt(): Int = dpToPxInt

fun getDpToPxInt(dp: Float): Int = dp.dpToPxInt

fun getScreenHeightPx(): Int = Resources.getSystem().displayMetrics.heightPixels

fun View.setTopMargin(topMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = topMargin
    layoutParams = params
}

/**
 * The text, or null when it is null or empty.
 */
val String?.asNotEmpty: String? get() = if (isNullOrEmpty()) null else this

@JvmName("getAsNotEmptyValue")
fun String?.getAsNotEmpty(): String? = asNotEmpty

/**
 * Navigates unless the destination can't be reached from the current one (a second tap during a
 * transition), which is logged instead of crashing.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "Navigation ignored")
    }
}

fun NavController.safeNavigate(route: String, navOptions: NavOptions? = null) {
    try {
        navigate(route, navOptions)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "Navigation ignored")
    }
}

fun NavController.safeNavigate(route: String, builder: NavOptionsBuilder.() -> Unit) {
    safeNavigate(route, navOptions(builder))
}

/**
 * As NavController.safeNavigate, with the fragment's NavController.
 */
fun Fragment.safeNavigate(direction: NavDirections) {
    findNavController().safeNavigate(direction)
}
