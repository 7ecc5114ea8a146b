package cz.garrolix.android.activity

/**
 * Public, unlike the tags below, so other files can use this argument name.
 */
const val UITEST_ARG = "uitest"
private const val H264_SUPPORT_INFO_DIALOG_TAG = "h264_format_support_info"
private const val ALERT_FRAGMENT_TAG = "alert_fragment_tag"
private const val APP_UPDATE_FRAGMENT_TAG = "app_update_tag"
private const val PUSH_NOTIFICATION_TEST = false
