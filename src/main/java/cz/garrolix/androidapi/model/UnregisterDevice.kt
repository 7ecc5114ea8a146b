package cz.garrolix.androidapi.model

/**
 * Body of the push deregistration: the kind of registration to remove.
 */
data class UnregisterDevice(val type: String)
