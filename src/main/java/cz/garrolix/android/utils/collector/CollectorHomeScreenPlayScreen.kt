package cz.garrolix.android.utils.collector

/**
 * The home-screen layout a playback was started from, as reported to the collector by [id].
 */
enum class CollectorHomeScreenPlayScreen(val id: String) {
    CATALOG_STRIPS("catalogStrips"),
    CATEGORY_GRID("categoryGrid"),
    CATEGORY_LIST_VIEW("categoryListView")
}
