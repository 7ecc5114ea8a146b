package cz.garrolix.android.mobile.core.player

/**
 * A Chromecast receiver: adaptive streams and WebVTT; H.265 is not assumed (older receivers lack
 * it).
 */
class ChromecastPlayerInfo : PlayerInfoProvider {

    override fun getPlayerCapabilities(): PlayerCapabilities =
        PlayerCapabilities(h265 = false, webVtt = true, adaptive = true)
}
