/*
 * Unknown state strings read as UNKNOWN through FallbackEnum, while an absent state stays null.
 */
package cz.garrolix.android.entities.login

import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

/**
 * Where a started pairing stands (api/pairing-state).
 */
data class PairingState(
    val state: State? = null
) {
    @FallbackEnum(name = "UNKNOWN")
    enum class State {
        WAITING,
        PAIRED,
        EXPIRED,
        UNKNOWN
    }
}
