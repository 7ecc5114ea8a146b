package cz.garrolix.android.activity.v2.navigation

/**
 * Holds the string ids that navigation routes are built from, either used directly as a route or
 * as the base of a route template with arguments.
 */
enum class RouteId(val id: String) {
    HOME("Home"),
    TV("Tv"),
    EPG("Egp"),
    PVR("Pvr"),
    VOD("Vod"),
    SETTINGS("Settings"),
    ADD_PROFILE("Profiles/Add"),
    EDIT_PROFILE("Profiles/Edit"),
    MARKETING_MESSAGES("MarketingMessages"),
    ADD_DEVICE("AddDevice"),
    VOUCHER("Voucher"),
    DEBUG("Debug"),
    PVR_SEASON_LIST("SeasonDetail")
}
