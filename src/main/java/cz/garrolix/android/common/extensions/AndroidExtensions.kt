@file:JvmName("AndroidExtensions")

package cz.garrolix.android.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/**
 * The activity behind a (possibly wrapped) context, or null.
 */
fun Context.findActivity(): Activity? {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Puts [fragment] into [containerId] in place of what is there, unless a fragment with [tag] is
 * already shown.
 */
fun FragmentManager.setInnerFragment(containerId: Int, fragment: Fragment, tag: String) {
    if (findFragmentByTag(tag) != null) return
    beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
}

/**
 * Hands [result] under [key] to the screen below in the navigation back stack.
 */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * The results the screens above handed to this one under [key].
 */
fun <T> Fragment.getNavigationResultLiveData(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
