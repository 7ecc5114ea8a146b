package cz.garrolix.android.common.util

/**
 * An API URL offered in the debug URL picker, with what it is.
 */
data class ApiUrlTuple(val description: String, val url: String)

/**
 * The URLs the debug picker offers. None is built in: the app reaches its server only through the
 * URL the user sets.
 */
val PREDEFINED_API_URLS: List<ApiUrlTuple> = emptyList()
