package cz.garrolix.android.entities.content

import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

/**
 * How a content item opens; values the app doesn't know read as UNKNOWN.
 */
@FallbackEnum(name = "UNKNOWN")
enum class ContentViewEnum {
    CATALOG,
    CATEGORY,
    SERIES,
    DETAIL,
    PLAY,
    UNKNOWN
}
