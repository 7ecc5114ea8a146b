package cz.garrolix.android.common.util

/**
 * Keys of a push message's data (and of the extras of the intent it opens).
 */
enum class FcmDataKeys(val id: String) {
    TARGET("target"),
    TARGET_ID("targetId"),
    NOTIFICATION_ID("notificationId"),
    CAMPAIGN_ID("campaignId")
}

/**
 * What a push message opens, by [id] (the value of its FcmDataKeys.TARGET).
 */
enum class FcmTarget(val id: String) {
    DETAIL("detail"),
    MARKETING_MESSAGE("marketingMessage")
}

/**
 * Whether this FcmDataKeys.TARGET value names a known push target.
 */
fun String.isPushNotificationTarget(): Boolean = FcmTarget.entries.any { it.id == this }
