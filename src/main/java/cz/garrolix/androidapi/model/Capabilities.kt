package cz.garrolix.androidapi.model

/**
 * The capabilities of one device (the phone or a Chromecast).
 */
data class Capabilities(val capabilities: Set<Capability>)
