/*
 * Gives a player's capabilities; ChromecastPlayerInfo and ExoPlayerInfo implement it.
 */
package cz.garrolix.android.mobile.core.player

interface PlayerInfoProvider {
    fun getPlayerCapabilities(): PlayerCapabilities
}
