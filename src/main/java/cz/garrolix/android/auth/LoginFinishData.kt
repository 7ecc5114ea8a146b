package cz.garrolix.android.auth

import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.service.LoginData

/**
 * A finished login: the device's credentials and session, and the user it belongs to.
 */
data class LoginFinishData(
    val accountData: LoginData,
    val userInfo: UserInfo
)
