/*
 * Lists the screen kinds the app distinguishes, and ScreenTypeKt adds an isDetail check for
 * DETAIL.
 */
package cz.garrolix.android.mobile.core.util

enum class ScreenType {
    EPG,
    HOME,
    PLAYER,
    VOD_ALL_CATEGORIES,
    CATEGORY_GRID,
    CATEGORY_LIST,
    DETAIL,
    PROFILES,
    PIN_CHECK,
    SETTINGS,
    MARKETING_MESSAGES,
    VOUCHER,
    DEBUG,
    ADD_DEVICE,
    PERSONIGO_INFO,
    REELS
}
