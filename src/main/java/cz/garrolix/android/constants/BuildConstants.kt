package cz.garrolix.android.constants

import cz.garrolix.android.BuildConfig

private val FLAVORS_WITH_GOOGLE_SERVICES = listOf(
        "garroLix", "cryptoLite", "televio", "betatv", "wintv", "cableGo", "netUno", "netciti", "tplay", "miFibra", "balticomitv", "gomax", "othdtv"
)

/**
 * API URL used for the whole app lifecycle; the overridden URL wins over the default one.
 */
private val BUILD_API_URL = BuildConfig.OVERRIDDEN_API_URL ?: "https://tv.example/"

fun areGoogleServicesEnabled(): Boolean {
    // The name checked here is a constant, so this returns true for as long as "gomax" stays in
    // FLAVORS_WITH_GOOGLE_SERVICES.
    return "gomax" in FLAVORS_WITH_GOOGLE_SERVICES
}

fun BUILD_API_URL() = BUILD_API_URL
