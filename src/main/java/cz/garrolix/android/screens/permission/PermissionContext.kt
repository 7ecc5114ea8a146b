package cz.garrolix.android.screens.permission

/**
 * Why the permissions sheet is shown: in general (notifications only) or for an alarm, such as a
 * programme reminder (notifications and exact alarms).
 */
enum class PermissionContext {
    GENERAL,
    ALARM
}
