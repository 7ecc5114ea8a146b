package cz.garrolix.androidapi.model

/**
 * Body of the push registration: the messaging token and its kind ("firebase").
 */
data class RegisterDevice(val token: String, val type: String)
