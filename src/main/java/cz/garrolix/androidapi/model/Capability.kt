package cz.garrolix.androidapi.model

/**
 * A feature the client supports. The server gets them at device login and with stream requests as
 * a comma-separated list of [nameString] tokens.
 */
enum class Capability(val nameString: String) {
    VAST("vast"),
    CLIENT_VAST("clientVast"),
    ALERTS("alerts"),
    PEOPLE("people"),
    NORMALIZED_IDS("normalizedIds"),
    CATEGORY("category"),
    DEEPLINK("deeplink"),
    CAROUSEL("carousel"),
    HEVC("h265"),
    WEB_VTT("webvtt"),
    ADAPTIVE("adaptive"),
    LOW_LATENCY("lowLatency")
}
