@file:JvmName("CommonExtensions")

package cz.garrolix.android.common.extensions

import java.util.Locale

/**
 * [block]'s value when [condition] holds, null otherwise (a query parameter left out).
 */
inline fun <T> mapIfTrue(condition: Boolean, block: () -> T): T? = if (condition) block() else null

fun Boolean.toInt(): Int = if (this) 1 else 0

/**
 * Android's 0/1 settings values.
 */
fun Int.toBoolean(): Boolean = this != 0

/**
 * Modulo that is never negative for a positive [other] (-1 mod 5 = 4), for wrapping around lists.
 */
infix fun Int.mod(other: Int): Int = Math.floorMod(this, other)

fun String.withEndSlash(): String = if (endsWith("/")) this else "$this/"

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * The digits of the text, in order.
 */
val CharSequence.digitsOnly: String get() = toString().filter { it.isDigit() }

fun String.hasOnlyDigits(): Boolean = all { it.isDigit() }

/**
 * First letter upper-cased in [locale] ("čeština" -> "Čeština").
 */
fun String.capitalized(locale: Locale): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
