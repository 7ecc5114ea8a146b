package cz.garrolix.android.entities

/**
 * Ways another device can be paired to the account, as the app config lists them.
 */
enum class PairingMethod(val id: String) {
    DEVICE_PAIRING_CODE("devicePairingCode"),
    PAIRING_BOX("pairingBox");

    companion object {
        fun fromId(id: String?): PairingMethod? = entries.firstOrNull { it.id == id }
    }
}
