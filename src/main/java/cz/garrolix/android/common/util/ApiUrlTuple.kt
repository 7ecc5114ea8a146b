package cz.garrolix.android.common.util

import cz.garrolix.android.BuildConfig
import cz.garrolix.android.constants.BUILD_API_URL

/**
 * An API URL offered in the debug URL picker, with what it is.
 */
data class ApiUrlTuple(val description: String, val url: String)

/**
 * The URLs the debug picker offers: the ones the build names (BuildConfig's and the app's default).
 */
val PREDEFINED_API_URLS: List<ApiUrlTuple> = listOf(
    ApiUrlTuple("Build API URL", BuildConfig.API_URL),
    ApiUrlTuple("Default API URL", BUILD_API_URL()),
)
