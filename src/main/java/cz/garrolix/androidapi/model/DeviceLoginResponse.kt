package cz.garrolix.androidapi.model

/**
 * api/device-login: the session every authenticated call carries.
 */
data class DeviceLoginResponse(val sessionId: String)
