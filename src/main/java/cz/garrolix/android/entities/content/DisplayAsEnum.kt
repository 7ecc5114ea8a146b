package cz.garrolix.android.entities.content

import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

/**
 * How a catalog strip shows its items: P = posters, B = backdrops (B0 as a carousel), C = circles.
 */
@FallbackEnum(name = "P1")
enum class DisplayAsEnum {
    P1,
    B0,
    B1,
    C;

    val isCarousel: Boolean
        get() = this == B0

    fun isBackdrop(): Boolean = this == B0 || this == B1
}

/**
 * Posters when the server names no style.
 */
fun DisplayAsEnum?.orDefault(): DisplayAsEnum = this ?: DisplayAsEnum.P1
