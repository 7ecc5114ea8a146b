package cz.garrolix.android.repository.preferences

/**
 * Each id is the key a value is stored under. Renaming a constant is harmless, but changing an id
 * orphans the value already saved under the old one. Two constants with the same id would share a
 * single stored value.
 */
enum class PrefKey(val id: String) {
    START_COUNT("start_count"),
    NEVER_RATE("never_rate"),

    DISPLAY_REELS_ONBOARDING("display_reels_onboarding"),
    REELS_RATING_SENT("reels_rating_sent"),
    REELS_SHUFFLE_ACTIVE("reels_shuffle_active"),

    // Used to store info if PiP was enabled or disabled
    PIP("pip_preference"),

    // Subtitle preference keys
    SUBTITLES_COLOR("prefs_subtitle_color_key"),
    SUBTITLES_TEXT_SIZE("prefs_subtitle_text_size_key"),
    SUBTITLES_BACKGROUND_COLOR("prefs_subtitle_background_color_key"),
    SUBTITLES_POSITION("prefs_subtitle_position_key"),

    LCN("pref_debug_lcn"),

    DEBUG_MODE_ENABLED("debug_mode_enabled"),

    // Currently selected subtitle track for player
    SELECTED_SUBTITLE_TRACK("prefs_selected_subtitle_track"),

    /**
     * This id and the next one are different strings and hold separate values, even though one
     * starts with the other.
     */
    SHOW_LIST_OPTION_CHANNEL_LIST("prefs_experimental_channel_list_2023"),
    DEBUG_EXPERIMENTAL_CHANNEL_LIST("prefs_experimental_channel_list"),

    // Control ABR (Adaptive Bitrate) for player
    ADAPTIVE_BITRATE("prefs_adaptive_bitrate"),

    // Control low latency param for player
    LOW_LATENCY("prefs_low_latency"),

    // id of last selected profile
    LAST_PROFILE_ID("prefs_last_profile_id"),

    // Flag used to display personigo ids
    DISPLAY_PERSONIGO_IDS("prefs_display_personigo_ids"),

    // While true, player stuff is logged
    PLAYER_LOGGING("pref_debug_player_logging"),

    // Flag to mark it is time to purge EPG DB
    EPG_NEEDS_FULL_PURGE("epg_db_needs_purge"),

    DEBUG_ALWAYS_DISPLAY_EPG_HINTS("pref_debug_always_display_epg_hints"),

    // Control visibility of live video info
    DEBUG_DISPLAY_VIDEO_INFO("pref_debug_display_video_info"),
    DEBUG_AUTOSTOP_PLAYBACK("pref_debug_autostop_playback"),
    DEBUG_LIST_VIEW_DEFAULT_ITEM_INDEX("pref_debug_list_view_default_item_index"),
    DEBUG_CATALOG_DROP_ITEMS("pref_debug_catalog_drop_items"),
    DEBUG_CAROUSEL_INDEX("pref_debug_carousel_index"),
    DEBUG_CATALOG_COMPOSE("pref_debug_catalog_compose"),

    // If true, app automatically stops video after some timeout
    AUTOSTOP_PLAYBACK("prefs_autostop_playback_key"),

    // Control if channels will be shown as grid instead of a list
    CHANNELS_GRID("channels_preference"),

    // This variable is used to calculate maximal size of free seek.
    FREE_SEEK_DURATION("pref_free_seek_duration_seconds"),

    // If enabled, non-skippable ads are highlighted
    HIGHLIGHT_NON_SKIPPABLE_ADS("pref_highlight_non_skipable_ads"),

    // Customizes ad skipping in the player.
    CUSTOM_AD_DEFINITION("pref_custom_ad_definition"),
    // Customizes ad skipping in the player.
    CUSTOM_AD_DEFINITION_NON_SKIPPABLE_COUNT("pref_custom_ad_definition_non_skippable_count"),

    DEBUG_LOGS("pref_debug_logs"),
    DEBUG_COLLECTOR_HTTPS_URL("pref_debug_collector_https_url"),

    // Setting this key will inhibit the no-support dialog
    NO_SUPPORT_DIALOG_FLAG_MOBILE("pref_main_no_support"),
    /**
     * Differs from the mobile id only by "prefs_" versus "pref_", so the two flags are stored
     * separately.
     */
    NO_SUPPORT_DIALOG_FLAG_TV("prefs_main_no_support"),

    // Customizes ad skipping in the player.
    CUSTOM_AD_DEFINITION_SKIPPABLE_COUNT("pref_custom_ad_definition_skippable_count"),

    DEBUG_PIN_EXPIRATION_S("pref_debug_pin_expiration_s"),
    MENU_ANIM_DURATION_MS("pref_menu_animation_duration_ms"),
    /**
     * The suffixes _S and _MS in these names give the unit of the stored number. Code that writes
     * a value and code that reads it must use the same unit.
     */
    DEBUG_WEB_PAIRING_DELAY_S("pref_debug_web_pairing_delay_s"),

    // Control whether player UI autohides
    DISABLE_PLAYER_UI_AUTOHIDE("disable_player_ui_autohide"),

    PROXY_HOST("pref_proxy_host"),
    /**
     * Stored separately from PROXY_HOST, so each one can be present without the other.
     */
    PROXY_PORT("pref_proxy_port"),
    DEBUG_DISABLE_CW_AUTOPLAY("pref_debug_disable_continue_watching_autoplay"),
    DEBUG_COLLECTOR_SEND_IMMEDIATELY("pref_debug_collector_send_immediately"),
    REQ_INIT_DATA("pref_req_init_data"),

    DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S("debug_collector_playback_timeout_period_s"),

    SHOW_UNAVAILABLE_CHANNELS_MOBILE("channels_show_disabled_preference"),

    // TV module alternative to SHOW_UNAVAILABLE_CHANNELS_MOBILE
    SHOW_UNAVAILABLE_CHANNELS_TV("prefs_show_unavailable_channels"),

    // Timestamp of last check of app update availability
    LAST_APP_UPDATE_CHECK_TIME("prefs_last_app_update_check_time"),

    /**
     * The interval is stored in minutes, while LAST_APP_UPDATE_CHECK_TIME holds a timestamp, so a
     * conversion is needed when comparing them.
     */
    APP_UPDATE_CHECK_INTERVAL_MINUTES("pref_app_update_check_interval_minutes"),

    LAST_LANGUAGE_FLAG("pref_last_language_flag"),

    DISPLAY_RESOURCES_INFO("display_resources_info"), //used to display or hide some resources information in ui.
    DISPLAY_MEMORY_DETAILS("display_memory_details"),

    LAST_ORIENTATION("last_orientation"),
    LAST_H265("last_h265"),

    // Internal persistent preference key for mobile user
    WIFI_STREAM_QUALITIES("stream_wifi_quality_preference"),

    // Internal persistent preference keys for mobile user
    MOBILE_DATA_STREAM_QUALITIES("stream_mobile_data_quality_preference"),
    CHROMECAST_STREAM_QUALITIES("stream_chromecast_quality_preference"),

    MOBILE_DATA_WARNINGS("mobile_data_warnings"),

    H265("h265_enabled"),

    // Time period of collector reports
    DEBUG_COLLECTOR_REPORT_PERIOD_S("debug_collector_report_period_s"),

    /**
     * Ids are case-sensitive, so this upper-case id will not match a lower-case spelling.
     */
    FIRST_START("FIRST_START"),

    WIFI_ONLY("wifi_only_preference"),

    DISPLAY_HORIZONTAL("display_horizontal_preference"),

    ORIENTATION("screen_orientation_preference"),

    // Preferred audio languages in order
    AUDIO_LANG_FIRST("prefs_audio_language_key"),
    AUDIO_LANG_SECOND("prefs_audio_language_key_second"),
    AUDIO_LANG_THIRD("prefs_audio_language_key_third"),
    API_URL_MOBILE("API_URL"),
    /**
     * Mobile and TV use different ids for the same setting, so a value saved by one is not seen by
     * the other.
     */
    API_URL_TV("prefs_api_url_key"),

    API_UNIT("prefs_api_unit"),

    DISABLE_ANIMATIONS("prefs_disable_animations"),

    ENABLE_LIVE_PREVIEW("prefs_enable_live_preview"),

    APP_LANG_MOBILE("pref_settings_language_key"),
    /**
     * Same split between mobile and TV ids as the API URL keys.
     */
    APP_LANG_TV("prefs_language_key"),

    TV_STREAM_QUALITY("prefs_stream_quality_key"),

    // Counter counting how many times EPG calendar hint was displayed to user
    CALENDAR_HINT_DISPLAY_COUNT("prefs_epg_calendar_hint_display_count"),

    // Flag marking that the remote buttons help screen was displayed
    REMOTE_BUTTONS_HELP_SCREEN_DISPLAYED("prefs_remote_buttons_help_screen_displayed"),

    VIDEO_FORMAT("prefs_video_format_key"),

    /**
     * The id is used exactly as written. Changing it makes previously stored entries unreachable.
     */
    FORMAT_SUPPORTED_PREFIX("format_checked_2_fix"),

    DEBUG_ALERT_ID("debug_alert_id"),

    DEBUG_PLAYLIST_CACHE_TTL("pref_debug_playlist_cache_ttl"),

    EPG_LAYOUT_TYPE("pref_debug_epg_layout_type"),

    DEBUG_NEW_APP_LAYOUT_TYPE("pref_debug_new_app_layout_type"),

    BASE_NOTIFICATION_REQUEST_DISPLAY_FLAG("pref_base_notification_request_display_flag"),

    FCM_TOKEN("pref_fcm_token"),

    PUSH_NOTIFICATIONS_ENABLED("pref_push_notifications_enabled"),

    BACKGROUND_AUDIO_FOR_VIDEO("pref_background_audio_for_video_streams"),

    // IDs of the last two selected channels
    RECENT_CHANNEL_ID_1("recent_channel_id_1"),
    /**
     * Slot 1 and slot 2 are separate keys, so keeping them as the last two channels depends on
     * whoever writes them.
     */
    RECENT_CHANNEL_ID_2("recent_channel_id_2"),

    LAST_CAPABILITIES_STATE("pref_capabilities_last_state"),

    SELECTED_SEARCH_KEYBOARD("pref_search_selected_keyboard"),

    // List of user preferred audio languages in order
    PLAYER_LOCAL_AUDIO_LANGS("pref_player_local_audio_langs"),

    PROVIDER_TIME("pref_provider_time");
}
