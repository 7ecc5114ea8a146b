/*
 * Separates disabling from deleting an account, as the payload of MainRxBus.userLogoutEvent.
 */
package cz.garrolix.android.mobile.core.util

enum class LogoutType {
    DISABLE_ACCOUNT,
    DELETE_ACCOUNT
}
