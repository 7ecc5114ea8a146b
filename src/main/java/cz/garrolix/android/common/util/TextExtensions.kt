@file:JvmName("TextExtensions")

package cz.garrolix.android.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.Locale

private val PHONE_MASK_SLOTS = setOf('#', 'X', 'x') + ('0'..'9')

/**
 * The number as typed: '+' and digits only ("+420 777 123 456" -> "+420777123456").
 */
fun String.getRawPhoneNumber(): String = filter { it == '+' || it.isDigit() }

/**
 * Formats a typed phone number by the operator's [masks] (e.g. "+### ### ### ###"; each '#', 'X'
 * or digit of a mask takes one typed digit): at most [maxLength] digits, laid out by the first
 * mask with room for them all. Without a fitting mask the raw number is returned.
 */
fun String.formatPhoneNumberInput(masks: List<String>?, maxLength: Int): String {
    val raw = getRawPhoneNumber()
    val plus = raw.startsWith("+")
    val digits = raw.filter { it.isDigit() }.take(maxLength)
    val mask = masks.orEmpty().firstOrNull { mask -> mask.count { it in PHONE_MASK_SLOTS } >= digits.length }
        ?: return (if (plus) "+" else "") + digits
    val out = StringBuilder()
    var next = 0
    for (c in mask) {
        if (next >= digits.length) break
        if (c in PHONE_MASK_SLOTS) out.append(digits[next++]) else out.append(c)
    }
    if (plus && !out.startsWith("+")) out.insert(0, '+')
    return out.toString()
}

/**
 * The phone number as shown in a description: laid out like [formatPhoneNumberInput].
 */
fun formatPhoneNumberDescription(phoneNumber: String, masks: List<String>?, maxLength: Int): String =
    phoneNumber.formatPhoneNumberInput(masks, maxLength)

/**
 * Index of the first [part] in the text, or null when it is not there.
 */
fun String.indexOfOrNull(part: String): Int? = indexOf(part).takeIf { it >= 0 }

fun String.lowerCaseUsingDefaultLocale(): String = lowercase(Locale.getDefault())

fun Bundle?.orEmpty(): Bundle = this ?: Bundle()

/**
 * The Long under [key], or null when the bundle has none.
 */
fun Bundle.getLongOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null

/**
 * Shows [drawableRes] after the text, sized to [sizeRes] (nothing for null).
 */
fun TextView.endDrawable(@DrawableRes drawableRes: Int?, @DimenRes sizeRes: Int) {
    val drawable = drawableRes?.let { ContextCompat.getDrawable(context, it) }
    if (drawable != null) {
        val size = resources.getDimensionPixelSize(sizeRes)
        drawable.setBounds(0, 0, size, size)
    }
    setCompoundDrawablesRelative(null, null, drawable, null)
}

/**
 * This app's package info, on every API level.
 */
fun Context.getPackageInfoCompat(): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    }

private val DEEP_LINK_EXTRAS = listOf("PAIR_CODE", "SHARE_ID", "SHARE_TYPE") + FcmDataKeys.entries.map { it.id }

/**
 * Carries a deep link into [target], the intent of the main activity, as the extras
 * MainDeepLinkResolver reads: the extras of a push or of an earlier hand-over are copied, and a
 * link (`https://<host>/share/event/<id>`, `.../pair/<code>` or `...?pairCode=<code>`) becomes
 * SHARE_ID or PAIR_CODE.
 */
fun Intent.transferDeepLinkInto(target: Intent) {
    extras?.let { extras ->
        DEEP_LINK_EXTRAS.filter { extras.containsKey(it) }.forEach { key ->
            when (val value = extras.get(key)) {
                is Boolean -> target.putExtra(key, value)
                null -> Unit
                else -> target.putExtra(key, value.toString())
            }
        }
    }
    val uri: Uri = data ?: return
    val segments = uri.pathSegments
    val shareIndex = segments.indexOf("share")
    when {
        shareIndex >= 0 && segments.size > shareIndex + 2 -> target.putExtra("SHARE_ID", segments[shareIndex + 2])
        segments.indexOf("pair") in 0 until segments.size - 1 -> target.putExtra("PAIR_CODE", segments[segments.indexOf("pair") + 1])
        uri.isHierarchical && uri.getQueryParameter("pairCode") != null -> target.putExtra("PAIR_CODE", uri.getQueryParameter("pairCode"))
    }
}

/**
 * The activity behind a (possibly wrapped) context, or null.
 */
fun Context.findActivity(): android.app.Activity? {
    var context: Context = this
    while (context is android.content.ContextWrapper) {
        if (context is android.app.Activity) return context
        context = context.baseContext
    }
    return null
}
