package cz.garrolix.android.common.testing

/**
 * Tags (view tags, Compose test tags) by which UI tests find the views; [id] is the tag's value.
 */
enum class TestingTag(val id: String) {
    LOCAL_EPG_CONTAINER("local_epg_container"),
    MENU_CLOSED("menu_closed"),
    MENU_OPENED("menu_opened"),
    MENU_PVR("menu_pvr"),
    MENU_RADIO("menu_radio"),
    MENU_TV("menu_tv"),
    MENU_VOD("menu_vod"),
    PLAYER_CONTAINER("player_container"),
    PROFILE_CREATE_CANCEL("profile_create_cancel"),
    PROFILE_CREATE_CREATE("profile_create_create"),
    PROFILE_CREATE_NEW("profile_create_new"),
    PROFILE_EDIT_CANCEL("profile_edit_cancel"),
    PROFILE_EDIT_SAVE("profile_edit_save"),
    PVR_MORE_OPTIONS_EPISODES("pvr_more_options_episodes"),
    PVR_MORE_OPTIONS_MOVIE("pvr_more_options_movie"),
    PVR_MORE_OPTIONS_SERIES("pvr_more_options_series"),
    SCREEN_MARKETING_MESSAGES("screen_marketing_messages")
}
