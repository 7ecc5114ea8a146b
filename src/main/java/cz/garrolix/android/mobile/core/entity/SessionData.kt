/*
 * Holds mutable login flags and the current user; @Singleton makes each injection within its scope
 * share this one instance.
 */
package cz.garrolix.android.mobile.core.entity

import cz.garrolix.android.entities.userinfo.UserInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionData @Inject constructor() {
    var isLoggedIn: Boolean = false
    var isLoggingIn: Boolean = false
    var isFirstCheck: Boolean = true
    var userInfo: UserInfo? = null
}
