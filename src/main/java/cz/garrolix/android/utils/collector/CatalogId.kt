package cz.garrolix.android.utils.collector

/**
 * The catalogs the app asks the content API for by [id].
 */
enum class CatalogId(val id: String) {
    HOMESCREEN("homescreen"),
    VOD("vod")
}
