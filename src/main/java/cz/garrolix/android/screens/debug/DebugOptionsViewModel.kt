package cz.garrolix.android.screens.debug

/**
 * Identifiers of the debug options. Each value must stay distinct so that one id maps to exactly
 * one option.
 */
private const val RESET_APP_START_COUNT = "debug_reset_app_start_count"
private const val SHOW_RATE_DIALOG_NEXT_START = "show_rate_dialog_next_start"
private const val SIMULATE_MOBILE_DATA = "debug_simulate_mobile_data"
private const val MOBILE_DATA_INTERVAL_WARNING = "debug_set_mobile_data_warning_interval"
private const val SET_INACTIVE_ACCOUNT = "debug_set_inactive_account"
private const val RETURN_HTTP_500_ON_NEXT_DEVICE_LOGIN = "debug_return_http_500_on_next_device_login"
private const val RETURN_BAD_LOGIN_ON_NEXT_DEVICE_LOGIN = "debug_return_bad_login_on_next_device_login"
private const val INVALIDATE_SESSION_IMMEDIATELY = "debug_invalidate_session_immediately"
private const val DELETE_CACHE = "debug_delete_cache"
private const val DELETE_HTTP_CACHE = "debug_delete_http_cache"
private const val REGISTER_TO_DRM = "debug_register_to_drm"
private const val UNREGISTER_FROM_DRM = "debug_unregister_from_drm"
private const val DISPLAY_PERSONIGO_INFO_ID = "debug_display_personigo_info"
private const val RESTART_APP_ID = "debug_restart_app"
