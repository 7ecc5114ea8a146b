package cz.garrolix.android.entities.vod

/**
 * The VOD catalogue an entry or category belongs to; [dbName] is the "view" the VOD API takes.
 */
enum class VodDatabase(val dbName: String) {
    VOD("vod")
}
