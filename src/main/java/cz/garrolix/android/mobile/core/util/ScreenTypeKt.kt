/*
 * Adds an inline property that is true only for ScreenType.DETAIL.
 */
@file:JvmName("ScreenTypeKt")

package cz.garrolix.android.mobile.core.util

inline val ScreenType.isDetail get() = this == ScreenType.DETAIL
